/*
 * Provides dependency-injection hooks for an abstract BaseActivity subclass. An ActivityInjector
 * is queued to run when the activity's context becomes available. A ComponentManager, created once
 * on first request, serves generatedComponent and the saved-state holder. onCreate keeps that
 * holder, and onDestroy clears it.
 */
package com.bridadex.bridadex.ui.notifications;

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

public abstract class Hilt_NotificationsActivity<MBinding extends ViewBinding> extends BaseActivity<MBinding> implements ComponentProvider {
    public volatile ComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_NotificationsActivity() {
        super();
        // Injection is postponed until the context exists; the constructor has none yet. The 8 is
        // forwarded to the injector as is.
        addOnContextAvailableListener(new ActivityInjector(this, 8));
    }

    final public ComponentManager getComponentManager() {
        // The unlocked volatile read handles the common case where the manager already exists. The
        // locked second check ensures only one manager is ever created.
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
        // Each call returns a fresh AppViewModelFactory that wraps the inherited default factory,
        // so view models are created through it.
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
            // Only an invalid holder is given the activity's default view-model creation extras. A
            // valid one keeps what it has.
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
