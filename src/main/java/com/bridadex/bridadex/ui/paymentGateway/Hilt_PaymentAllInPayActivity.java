/*
 * Connects an abstract BaseActivity subclass to dependency injection. An ActivityInjector is
 * registered to run when the context becomes available. generatedComponent and onCreate share one
 * ComponentManager, created on first use. onCreate keeps the manager's SavedStateHandleHolder, and
 * onDestroy later clears it.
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

public abstract class Hilt_PaymentAllInPayActivity<MBinding extends ViewBinding> extends BaseActivity<MBinding> implements ComponentProvider {
    public volatile ComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_PaymentAllInPayActivity() {
        super();
        // The injector is attached to the context-available callback because construction happens
        // before any context exists. The 10 is forwarded as is.
        addOnContextAvailableListener(new ActivityInjector(this, 10));
    }

    final public ComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The second null test under the lock means a thread that waited for the lock
                // reuses the manager built by the first thread instead of replacing it.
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
        // A fresh factory is made on each call, combining this activity with the inherited default
        // factory.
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
            if (componentManager.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when onCreate stored nothing because the application was not a
        // ComponentProvider.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
