package com.bridadex.bridadex.ui.myJoinedContest;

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

public abstract class Hilt_MyJoinedContestActivity<MBinding extends a_2> extends BaseActivity<MBinding> implements ComponentProvider {
    public volatile ComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public EncryptedPrefsWrapper savedStateHandleHolder;

    public Hilt_MyJoinedContestActivity() {
        super();
        // Added in the constructor so the listener exists before the activity's context is
        // available.
        addOnContextAvailableListener(new ActivityInjector(this, 7));
    }

    final public ComponentManager getComponentManager() {
        // Double-checked creation. volatile publishes the finished manager, and the inner check
        // ensures only one is made.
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
        // The holder is obtained only for a ComponentProvider application, otherwise it remains
        // null.
        if (getApplication() instanceof ComponentProvider) {
            EncryptedPrefsWrapper componentManager = getComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = componentManager;
            // Creation extras go in only when the holder reports unbound.
            if (componentManager.isUnbound()) {
                this.savedStateHandleHolder.payload = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped the holder. Otherwise this drops the stored extras.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.payload = null;
        }
    }
}
