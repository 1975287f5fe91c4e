/*
 * Wires the ReferAndEarn screen into dependency injection. The constructor adds an
 * ActivityInjector as a context-available listener, and componentManager creates the
 * ComponentManager once on demand. onCreate obtains a SavedStateHandleHolder, filling in extras if
 * it is invalid, and onDestroy clears it; view models use an AppViewModelFactory over the default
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

public abstract class Hilt_ReferAndEarnActivity<MBinding extends ViewBinding> extends BaseActivity<MBinding> implements ComponentProvider {
    public SavedStateHandleHolder retainedState;
    public volatile ComponentManager componentManagerInstance;

    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_ReferAndEarnActivity() {
        addOnContextAvailableListener(new ActivityInjector(this, 15));
    }

    public final ComponentManager componentManager() {
        // The first check avoids locking once the manager exists; the second, under the lock,
        // stops a racing thread from creating a second one.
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
        // Being final, this keeps every subclass on the AppViewModelFactory built from this
        // activity and the superclass default.
        return new AppViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is only looked up when the application implements ComponentProvider.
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
        // The field may be null if the application was not a ComponentProvider, hence the check
        // before clearing.
        if (retainedState != null) {
            retainedState.clear();
        }
    }
}
