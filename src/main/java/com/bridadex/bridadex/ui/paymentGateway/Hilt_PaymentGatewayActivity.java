/*
 * Provides injection support for an abstract BaseActivity subclass. The constructor registers an
 * ActivityInjector that fires once a context exists. A lazily created ComponentManager is shared
 * by generatedComponent and onCreate. onCreate stores the holder the manager returns, filling an
 * invalid holder with default extras, and onDestroy clears it.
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

public abstract class Hilt_PaymentGatewayActivity<MBinding extends ViewBinding> extends BaseActivity<MBinding> implements ComponentProvider {
    public volatile ComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_PaymentGatewayActivity() {
        super();
        // Injection is deferred to the context-available callback because the activity has no
        // context during construction. The 11 is passed through unchanged.
        addOnContextAvailableListener(new ActivityInjector(this, 11));
    }

    final public ComponentManager getComponentManager() {
        // Once the manager is set, this volatile read returns it without locking. Only first calls
        // enter the synchronized block.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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
            // The holder is requested only for a ComponentProvider application and kept in the
            // field so onDestroy can clear it.
            SavedStateHandleHolder componentManager = getComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = componentManager;
            // Only an invalid holder is given the default creation extras.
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
