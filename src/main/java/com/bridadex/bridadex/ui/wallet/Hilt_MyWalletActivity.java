/*
 * Hooks dependency injection into an activity built on BaseActivity with any view binding type.
 * Construction adds an ActivityInjector as a listener that runs once the context is available. The
 * ComponentManager is made lazily, then serves generatedComponent and the SavedStateHandleHolder.
 * onCreate binds the holder and onDestroy clears it. The default ViewModel factory is an
 * AppViewModelFactory around the inherited factory.
 */
package com.bridadex.bridadex.ui.wallet;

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

public abstract class Hilt_MyWalletActivity<MBinding extends ViewBinding> extends BaseActivity<MBinding> implements ComponentProvider {
    /**
     * Volatile, so threads that skip the lock never see a manager before its constructor has
     * completed.
     */
    public volatile ComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_MyWalletActivity() {
        // Added in the constructor so the listener is already registered when the context becomes
        // available during creation.
        addOnContextAvailableListener(new ActivityInjector(this, 29));
    }

    public final ComponentManager componentManager() {
        // Double-checked locking so the component manager is created only once
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The second null check under the lock covers a thread that created the manager
                // while this one was waiting.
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
        // This activity and the superclass default factory are both passed to the wrapper.
        return new AppViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unless the application implements ComponentProvider, savedStateHandleHolder is never set and stays
        // null, which onDestroy allows for.
        if (getApplication() instanceof ComponentProvider) {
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
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
