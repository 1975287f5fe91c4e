/*
 * Handles the RewardHistory screen's dependency wiring. An ActivityInjector is attached in the
 * constructor to run once a context is available, and a ComponentManager is built lazily, once.
 * onCreate gets a SavedStateHandleHolder and supplies extras when it is invalid, and onDestroy
 * clears it; view models use an AppViewModelFactory over the default.
 */
package com.bridadex.bridadex.ui.reward;

import activity.injection.ActivityInjector;

import android.os.Bundle;
import app.lifecycle.AppViewModelFactory;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.bridadex.bridadex.ui.base.BaseActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import managers.ComponentManager;

import components.ComponentProvider;

public abstract class Hilt_RewardHistoryActivity<MBinding extends ViewBinding> extends BaseActivity<MBinding> implements ComponentProvider {
    public SavedStateHandleHolder retainedState;
    public volatile ComponentManager componentManagerInstance;

    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_RewardHistoryActivity() {
        addOnContextAvailableListener(new ActivityInjector(this, 18));
    }

    public final ComponentManager componentManager() {
        // Checking before and after taking the lock means the manager is built once, even if
        // threads race on first use, and volatile lets unlocked reads see it.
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
        // No holder is fetched unless the application is a ComponentProvider.
        if (getApplication() instanceof ComponentProvider) {
            retainedState = componentManager().getSavedStateHandleHolder();
            // Extras are supplied only to a holder that reports itself invalid.
            if (retainedState.isInvalid()) {
                retainedState.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (retainedState != null) {
            // The field stays null if onCreate never fetched a holder, so this check prevents
            // calling clear on null.
            retainedState.clear();
        }
    }
}
