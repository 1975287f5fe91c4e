/*
 * Adds dependency injection to a BaseActivity subclass with a generic view binding. Construction
 * registers an ActivityInjector to run when the context becomes available. A ComponentManager,
 * created lazily on first request, backs generatedComponent and provides the
 * SavedStateHandleHolder. onCreate keeps that holder and onDestroy clears it. ViewModels from the
 * default factory are routed through AppViewModelFactory.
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

public abstract class Hilt_ViewInvoiceActivity<MBinding extends ViewBinding> extends BaseActivity<MBinding> implements ComponentProvider {
    /**
     * Volatile so a reader that skips the lock still sees a completely constructed manager.
     */
    public volatile ComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_ViewInvoiceActivity() {
        addOnContextAvailableListener(new ActivityInjector(this, 22));
    }

    public final ComponentManager componentManager() {
        // Double-checked locking so the component manager is created only once
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Checked again after acquiring the lock, since another thread may have set the
                // field while this one waited.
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
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is read into a local once, so the null check and clear() act on the same
        // reference.
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
