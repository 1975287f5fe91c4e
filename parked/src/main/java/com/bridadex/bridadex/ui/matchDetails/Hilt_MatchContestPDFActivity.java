package com.bridadex.bridadex.ui.matchDetails;

import activity.injection.ActivityInjector;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.media.session.g_2;

import androidx.lifecycle.g1_2;

import app.binding.EncryptedPrefsWrapper;

import b3.a_2;

import com.bridadex.bridadex.ui.base.BaseActivity;

import managers.ComponentManager;

import components.ComponentProvider;

public abstract class Hilt_MatchContestPDFActivity<MBinding extends a_2> extends BaseActivity<MBinding> implements ComponentProvider {
    public volatile ComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public EncryptedPrefsWrapper savedStateHandleHolder;

    public Hilt_MatchContestPDFActivity() {
        super();
        // The listener is added in the constructor, ahead of the context becoming available.
        addOnContextAvailableListener(new ActivityInjector(this, 5));
    }

    final public ComponentManager getComponentManager() {
        // The volatile field plus a recheck under componentManagerLock yields exactly one
        // ComponentManager per activity, even under concurrent first calls.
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
    final public g1_2 getDefaultViewModelProviderFactory() {
        return g_2.p(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only when the application is a ComponentProvider. Otherwise the
        // field remains null.
        if (getApplication() instanceof ComponentProvider) {
            EncryptedPrefsWrapper componentManager = getComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = componentManager;
            // Extras are bound once; an already bound holder keeps its payload.
            if (componentManager.isUnbound()) {
                this.savedStateHandleHolder.payload = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Guards the case where onCreate never set the holder, then releases the payload.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.payload = null;
        }
    }
}
