/*
 * Adds injection plumbing under an abstract BaseActivity subclass. The constructor attaches an
 * ActivityInjector to the context-available event. A ComponentManager built lazily with
 * double-checked locking supplies generatedComponent and a SavedStateHandleHolder. onCreate takes
 * that holder when the application is a ComponentProvider, and onDestroy clears it.
 */
package com.bridadex.bridadex.ui.paymentGateway;

import activity.injection.ActivityInjector;

import android.app.Activity;
import android.os.Bundle;
import app.lifecycle.AppViewModelFactory;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import androidx.viewbinding.ViewBinding;

import com.bridadex.bridadex.ui.base.BaseActivity;

import managers.ComponentManager;

import components.ComponentProvider;

public abstract class Hilt_CFPaymentActivity<MBinding extends ViewBinding> extends BaseActivity<MBinding> implements ComponentProvider {
    public volatile ComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_CFPaymentActivity() {
        super();
        // Injection runs once a context is available, which is not yet the case during
        // construction. The 9 is passed on unchanged.
        addOnContextAvailableListener(new ActivityInjector(this, 9));
    }

    final public ComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Inside the lock, the check is repeated so concurrent first callers cannot create
                // two managers. The volatile field publishes the result to readers that skip the
                // lock.
                if (componentManager == null) {
                    componentManager = new ComponentManager((Activity) this);
                }
            }
        }
        return componentManager;
    }

    @Override
    final public Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    final public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return new AppViewModelFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getApplication() instanceof ComponentProvider) {
            SavedStateHandleHolder componentManager = getComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = componentManager;
            // An invalid holder is given the default creation extras. This runs only after
            // super.onCreate has completed.
            if (componentManager.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
