/*
 * Connects the withdraw activity to the dependency component and to its view model factory. An
 * ActivityInjector is registered in the constructor and runs when a context becomes available.
 * componentManager() creates the manager once and reuses it for generatedComponent and onCreate.
 * After the superclass's onCreate, when the application is a ComponentProvider, the activity keeps
 * the manager's saved-state holder and gives it the default creation extras if it reports itself
 * invalid. onDestroy clears that holder if one was stored.
 */
package com.bridadex.bridadex.ui.withdraw;

import activity.injection.ActivityInjector;

import android.app.Activity;
import android.os.Bundle;
import app.lifecycle.AppViewModelFactory;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.bridadex.bridadex.ui.base.BaseActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import components.ComponentProvider;

import managers.ComponentManager;

public abstract class Hilt_WithdrawActivity<MBinding extends ViewBinding> extends BaseActivity<MBinding> implements ComponentProvider {
    /**
     * Volatile, so a manager written inside the lock is visible to threads that read it outside
     * the lock.
     */
    public volatile ComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_WithdrawActivity() {
        addOnContextAvailableListener(new ActivityInjector(this, 32));
    }

    public final ComponentManager componentManager() {
        // Double-checked locking so the component manager is created only once
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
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
        if (getApplication() instanceof ComponentProvider) {
            // Skipped when the application is not a ComponentProvider, which leaves
            // savedStateHandleHolder null.
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped the holder, so the check avoids calling clear on nothing.
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
