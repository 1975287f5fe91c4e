/*
 * Adds injection support to an abstract BaseActivity subclass. The constructor queues an
 * ActivityInjector that runs once a context is available. A single lazily created ComponentManager
 * answers generatedComponent and provides the SavedStateHandleHolder. onCreate stores that holder,
 * and onDestroy clears it.
 */
package com.bridadex.bridadex.ui.myJoinedContest;

import activity.injection.ActivityInjector;

import android.app.Activity;
import android.os.Bundle;
import app.lifecycle.AppViewModelFactory;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import androidx.viewbinding.ViewBinding;

import com.bridadex.bridadex.ui.base.BaseActivity;

import managers.ComponentManager;

import components.ComponentProvider;

public abstract class Hilt_MyJoinedContestActivity<MBinding extends ViewBinding> extends BaseActivity<MBinding> implements ComponentProvider {
    public volatile ComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_MyJoinedContestActivity() {
        super();
        // Registered as a context-available listener because injection needs a context, which the
        // constructor does not have. The 7 is passed through unchanged.
        addOnContextAvailableListener(new ActivityInjector(this, 7));
    }

    final public ComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The null check is repeated inside the lock so that two threads that both saw
                // null outside it still end up with one shared manager.
                if (componentManager == null) {
                    componentManager = new ComponentManager((Activity) this);
                }
            }
        }
        return componentManager;
    }

    @Override
    final public Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    final public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return new AppViewModelFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only when the application is itself a ComponentProvider. Otherwise
        // the field stays null for onDestroy.
        if (getApplication() instanceof ComponentProvider) {
            SavedStateHandleHolder componentManager = getComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = componentManager;
            if (componentManager.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The holder is null here when onCreate found an application that is not a
        // ComponentProvider, so clearing is skipped.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
