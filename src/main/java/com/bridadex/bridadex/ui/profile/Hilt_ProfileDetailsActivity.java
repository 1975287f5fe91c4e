/*
 * Sets up the ProfileDetails screen's dependency wiring. An ActivityInjector is registered in the
 * constructor, and a single ComponentManager is created lazily on first use. onCreate picks up a
 * SavedStateHandleHolder that onDestroy clears, and the view-model factory wraps the default one
 * in an AppViewModelFactory.
 */
package com.bridadex.bridadex.ui.profile;

import activity.injection.ActivityInjector;

import android.os.Bundle;
import app.lifecycle.AppViewModelFactory;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.bridadex.bridadex.ui.base.BaseActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import managers.ComponentManager;

import components.ComponentProvider;

public abstract class Hilt_ProfileDetailsActivity<MBinding extends ViewBinding> extends BaseActivity<MBinding> implements ComponentProvider {

    public SavedStateHandleHolder retainedState;
    public volatile ComponentManager componentManagerInstance;

    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_ProfileDetailsActivity() {
        // Registered in the constructor so the listener is already in place when the activity's
        // context becomes available.
        addOnContextAvailableListener(new ActivityInjector(this, 14));
    }

    /**
     * The double null check around the lock means that, of two threads arriving together, only one
     * constructs the manager; volatile publishes it safely to readers that skip the lock.
     */
    public final ComponentManager componentManager() {
        if (componentManagerInstance == null) {
            synchronized (lock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new ComponentManager(this);
                }
            }
        }
        return componentManagerInstance;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return new AppViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An application that is not a ComponentProvider gets no holder, leaving retainedState
        // null.
        if (getApplication() instanceof ComponentProvider) {
            retainedState = componentManager().getSavedStateHandleHolder();
            if (retainedState.isInvalid()) {
                retainedState.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This guard covers the case where onCreate never set the holder.
        if (retainedState != null) {
            retainedState.clear();
        }
    }
}
