/*
 * Connects an activity derived from BaseActivity to dependency injection for any view binding
 * type. An ActivityInjector is attached as a context-available listener when the object is
 * constructed. A lazily made ComponentManager provides generatedComponent and the
 * SavedStateHandleHolder, which onCreate stores and onDestroy clears. The default ViewModel
 * factory is replaced by an AppViewModelFactory around the inherited one.
 */
package com.bridadex.bridadex.ui.transactionHistory.depositTransactionDetails;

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

public abstract class Hilt_DepositTransactionDetailsActivity<MBinding extends ViewBinding> extends BaseActivity<MBinding> implements ComponentProvider {
    /**
     * Volatile is what makes the double-checked creation below publish a fully built manager to
     * other threads.
     */
    public volatile ComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_DepositTransactionDetailsActivity() {
        // Adding the listener here, before creation starts, lets it run as soon as the context is
        // available.
        addOnContextAvailableListener(new ActivityInjector(this, 21));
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
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // An invalid holder receives the default creation extras; a valid one is left as it
            // is.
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
