/*
 * Supplies the ReferralDashboard screen's injection plumbing. An ActivityInjector listens for the
 * context from the constructor on, and one ComponentManager per activity is built lazily. onCreate
 * fetches a SavedStateHandleHolder and gives it default creation extras when invalid; onDestroy
 * clears it. View models come through an AppViewModelFactory that wraps the superclass default
 * factory.
 */
package com.bridadex.bridadex.ui.refer;

import activity.injection.ActivityInjector;

import android.os.Bundle;
import app.lifecycle.AppViewModelFactory;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.bridadex.bridadex.ui.base.BaseActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import managers.ComponentManager;

import components.ComponentProvider;

public abstract class Hilt_ReferralDashboardActivity<MBinding extends ViewBinding> extends BaseActivity<MBinding>
                 implements ComponentProvider {
    public SavedStateHandleHolder retainedState;
    public volatile ComponentManager componentManagerInstance;

    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_ReferralDashboardActivity() {
        addOnContextAvailableListener(new ActivityInjector(this, 16));
    }

    public final ComponentManager componentManager() {
        // A double null check with the lock in between makes concurrent first calls create one
        // manager; the volatile field makes the finished manager visible without locking.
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
        // If the application is not a ComponentProvider, no holder is fetched and retainedState
        // stays null.
        if (getApplication() instanceof ComponentProvider) {
            retainedState = componentManager().getSavedStateHandleHolder();
            // An invalid holder receives this activity's default view-model creation extras.
            if (retainedState.isInvalid()) {
                retainedState.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing happens only if onCreate actually fetched a holder.
        if (retainedState != null) {
            retainedState.clear();
        }
    }
}
