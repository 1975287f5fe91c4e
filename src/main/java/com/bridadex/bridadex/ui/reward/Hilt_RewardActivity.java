/*
 * Provides the Reward screen with its injection setup. The constructor hooks an ActivityInjector
 * to context availability, and componentManager lazily creates a single ComponentManager. onCreate
 * retrieves a SavedStateHandleHolder, which onDestroy later clears, while the view-model factory
 * is an AppViewModelFactory layered on the default.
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

public abstract class Hilt_RewardActivity<MBinding extends ViewBinding> extends BaseActivity<MBinding>
                implements ComponentProvider {
    public SavedStateHandleHolder retainedState;
    public volatile ComponentManager componentManagerInstance;

    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_RewardActivity() {
        addOnContextAvailableListener(new ActivityInjector(this, 17));
    }

    public final ComponentManager componentManager() {
        // The outer check skips synchronization after the first call; the inner check under lock
        // keeps two racing threads from each creating a manager.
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
        // Combines this activity with the superclass default factory; final so subclasses cannot
        // replace it.
        return new AppViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is obtained only for a ComponentProvider application; otherwise it stays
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
        // The null case arises when onCreate skipped fetching the holder.
        if (retainedState != null) {
            retainedState.clear();
        }
    }
}
