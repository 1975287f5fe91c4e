/*
 * Connects the PreLaunch screen to dependency injection. The constructor registers an
 * ActivityInjector for when the context is available, and componentManager lazily produces one
 * ComponentManager. onCreate fetches a SavedStateHandleHolder, giving it extras if invalid, and
 * onDestroy clears it. The view-model factory is an AppViewModelFactory wrapping the default.
 */
package com.bridadex.bridadex.ui.splash;

import activity.injection.ActivityInjector;

import android.os.Bundle;
import app.lifecycle.AppViewModelFactory;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.bridadex.bridadex.ui.base.BaseActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import managers.ComponentManager;

import components.ComponentProvider;

public abstract class Hilt_PreLaunchActivity<MBinding extends ViewBinding> extends BaseActivity<MBinding> implements ComponentProvider {
    public SavedStateHandleHolder retainedState;
    public volatile ComponentManager componentManagerInstance;

    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_PreLaunchActivity() {
        addOnContextAvailableListener(new ActivityInjector(this, 19));
    }

    public final ComponentManager componentManager() {
        // This is lazy creation with a double check: unlocked reads are fast once the manager is
        // set, and the locked re-check keeps construction to a single call.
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
        // Both this activity and the superclass default factory are passed into
        // AppViewModelFactory.
        return new AppViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is fetched only when the application is a ComponentProvider.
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
        if (retainedState != null) {
            // The field is null when the application was not a ComponentProvider.
            retainedState.clear();
        }
    }
}
