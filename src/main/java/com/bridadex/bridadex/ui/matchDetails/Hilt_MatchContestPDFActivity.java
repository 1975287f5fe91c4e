/*
 * Gives an abstract BaseActivity subclass its injection plumbing. An ActivityInjector is
 * registered to run when the context becomes available. One ComponentManager per activity, created
 * on first use, serves generatedComponent and supplies the SavedStateHandleHolder that onCreate
 * keeps and onDestroy clears. View models come from an AppViewModelFactory.
 */
package com.bridadex.bridadex.ui.matchDetails;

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

public abstract class Hilt_MatchContestPDFActivity<MBinding extends ViewBinding> extends BaseActivity<MBinding> implements ComponentProvider {
    public volatile ComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_MatchContestPDFActivity() {
        super();
        // The injector runs from the context-available callback, not from the constructor, where
        // the activity has no context yet. The 5 is handed over as is.
        addOnContextAvailableListener(new ActivityInjector(this, 5));
    }

    final public ComponentManager getComponentManager() {
        // The first check avoids locking once the manager exists. The check repeated inside the
        // lock keeps racing first callers to a single instance.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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
        // A new AppViewModelFactory is built on every call, with this activity and the inherited
        // default factory as its delegate.
        return new AppViewModelFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getApplication() instanceof ComponentProvider) {
            SavedStateHandleHolder componentManager = getComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = componentManager;
            // Only a holder that reports invalid receives this activity's default view-model
            // creation extras. A valid holder is left unchanged.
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
