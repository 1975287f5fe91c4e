/*
 * Gives the BrareTor screen its dependency wiring. The constructor registers an ActivityInjector
 * for when a context is available, and componentManager lazily builds one ComponentManager.
 * onCreate fetches a SavedStateHandleHolder that onDestroy clears, and view models come from an
 * AppViewModelFactory wrapped around the default factory.
 */
package com.bridadex.bridadex.ui.brareTor;

import activity.injection.ActivityInjector;

import android.os.Bundle;
import app.lifecycle.AppViewModelFactory;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.bridadex.bridadex.ui.base.BaseActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import managers.ComponentManager;

import components.ComponentProvider;

public abstract class Hilt_BrareTorActivity<MBinding extends ViewBinding> extends BaseActivity<MBinding> implements ComponentProvider {
    public SavedStateHandleHolder retainedState;
    public volatile ComponentManager componentManagerInstance;

    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_BrareTorActivity() {
        addOnContextAvailableListener(new ActivityInjector(this, 13));
    }

    public final ComponentManager componentManager() {
        // The check runs once without the lock so later calls stay cheap, and again inside it so
        // racing threads build only one manager; volatile makes the stored manager visible to
        // every thread.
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
        // The holder is fetched only when the application is a ComponentProvider; otherwise
        // retainedState stays null.
        if (getApplication() instanceof ComponentProvider) {
            retainedState = componentManager().getSavedStateHandleHolder();
            // Extras are set only when the holder reports itself invalid.
            if (retainedState.isInvalid()) {
                retainedState.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is null when onCreate skipped the holder, so clear is called only on a holder
        // that was fetched.
        if (retainedState != null) {
            retainedState.clear();
        }
    }
}
