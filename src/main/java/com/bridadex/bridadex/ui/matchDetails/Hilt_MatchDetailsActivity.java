/*
 * Supplies dependency-injection support beneath an abstract BaseActivity subclass. Construction
 * registers an ActivityInjector for the context-available event. The ComponentManager is created
 * lazily under a lock and then reused by generatedComponent and by onCreate, which takes the
 * SavedStateHandleHolder from it. onDestroy releases that holder only if onCreate obtained one.
 */
package com.bridadex.bridadex.ui.matchDetails;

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

public abstract class Hilt_MatchDetailsActivity<MBinding extends ViewBinding> extends BaseActivity<MBinding> implements ComponentProvider {
    public volatile ComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_MatchDetailsActivity() {
        super();
        // Deferred to the context-available callback because a context is needed and none exists
        // during construction. The 6 is forwarded unchanged.
        addOnContextAvailableListener(new ActivityInjector(this, 6));
    }

    final public ComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // This is the double-checked lazy creation: volatile publication plus the inner
                // null test guarantee every caller receives the same manager, even on concurrent
                // first calls.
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
            // When the holder is invalid, it is filled with the default creation extras. This runs
            // after super.onCreate so those extras are taken from the created activity.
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
