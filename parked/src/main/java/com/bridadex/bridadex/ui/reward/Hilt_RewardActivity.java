package com.bridadex.bridadex.ui.reward;

import activity.injection.ActivityInjector;

import android.os.Bundle;
import android.support.v4.media.session.g_2;

import androidx.lifecycle.ViewModelProvider;

import b3.a_2;

import com.bridadex.bridadex.ui.base.BaseActivity;

import app.binding.EncryptedPrefsWrapper;

import managers.ComponentManager;

import components.ComponentProvider;

public abstract class Hilt_RewardActivity<MBinding extends a_2> extends BaseActivity<MBinding>
                implements ComponentProvider {
    public EncryptedPrefsWrapper retainedState;
    public volatile ComponentManager componentManagerInstance;

    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_RewardActivity() {
        // The listener runs once a context is available, during super.onCreate, so fields are
        // injected before subclass setup.
        addOnContextAvailableListener(new ActivityInjector(this, 17));
    }

    public final ComponentManager componentManager() {
        // Volatile plus a second null check inside the lock guarantees one ComponentManager per
        // activity even under concurrent first calls.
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
    public final Object componentInstance() {
        return componentManager().componentInstance();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return g_2.p(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof ComponentProvider) {
            retainedState = componentManager().getRetainedState();
            // Existing extras are kept; new ones are set only when unbound.
            if (retainedState.isUnbound()) {
                retainedState.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This activity's extras are dropped; skipped when onCreate never assigned retainedState.
        if (retainedState != null) {
            retainedState.extras = null;
        }
    }
}
