/*
 * Sets up dependency injection for an activity that extends BaseActivity with a generic view
 * binding. The constructor registers an ActivityInjector for when the context becomes available. A
 * ComponentManager created on first use supplies generatedComponent and the
 * SavedStateHandleHolder. onCreate attaches the holder and onDestroy clears it. The default
 * ViewModel factory becomes an AppViewModelFactory around the inherited one.
 */
package com.bridadex.bridadex.ui.verification;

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

public abstract class Hilt_VerificationActivity<MBinding extends ViewBinding> extends BaseActivity<MBinding> implements ComponentProvider {
    /**
     * Volatile ensures that the unsynchronized read below sees either null or a fully constructed
     * manager.
     */
    public volatile ComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_VerificationActivity() {
        // Registered at construction so the listener exists before the context becomes available.
        addOnContextAvailableListener(new ActivityInjector(this, 24));
    }

    public final ComponentManager componentManager() {
        // Double-checked locking so the component manager is created only once
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The inner check stops a second manager from being made when two threads both
                // passed the outer check.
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
        // savedStateHandleHolder is assigned only when the application implements ComponentProvider; otherwise
        // it stays null and onDestroy skips it.
        if (getApplication() instanceof ComponentProvider) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // Creation extras are set on the holder only when it reports itself invalid.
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
