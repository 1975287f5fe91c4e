/*
 * Connects an abstract BaseActivity subclass to dependency injection. The constructor queues an
 * ActivityInjector to run once a context exists. A lazily built ComponentManager backs both
 * generatedComponent and the saved-state holder, and onCreate stores that holder so onDestroy can
 * clear it.
 */
package com.bridadex.bridadex.ui.login;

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

public abstract class Hilt_LoginActivity<MBinding extends ViewBinding> extends BaseActivity<MBinding> implements ComponentProvider {
    public volatile ComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_LoginActivity() {
        super();
        // Injection waits for the context-available callback because no context exists while the
        // activity is being constructed. The 4 is passed to the injector unchanged.
        addOnContextAvailableListener(new ActivityInjector(this, 4));
    }

    final public ComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The second check under the lock stops two threads that both saw null from each
                // creating a manager. The volatile field makes the finished instance visible to
                // later reads that skip the lock.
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
                super.getDefaultViewModelProviderFactory()
        );
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // If the application is not a ComponentProvider, no holder is fetched,
        // savedStateHandleHolder stays null and onDestroy skips clear.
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
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
