package com.bridadex.bridadex.ui.refer;

import activity.injection.ActivityInjector;

import android.os.Bundle;
import android.support.v4.media.session.g_2;

import androidx.lifecycle.ViewModelProvider;

import b3.a_2;

import com.bridadex.bridadex.ui.base.BaseActivity;

import app.binding.EncryptedPrefsWrapper;

import managers.ComponentManager;

import components.ComponentProvider;

public abstract class Hilt_ReferralDashboardActivity<MBinding extends a_2> extends BaseActivity<MBinding>
                 implements ComponentProvider {
    public EncryptedPrefsWrapper retainedState;
    public volatile ComponentManager componentManagerInstance;

    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_ReferralDashboardActivity() {
        // Injection is tied to the context-available callback so dependencies are ready before
        // subclass onCreate code runs.
        addOnContextAvailableListener(new ActivityInjector(this, 16));
    }

    public final ComponentManager componentManager() {
        // Lazy, thread-safe creation: the volatile read avoids locking after first use, and the
        // recheck under the lock yields a single manager.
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
            // Only assigns creation extras if nothing is bound yet.
            if (retainedState.isUnbound()) {
                retainedState.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Detaches the extras on destroy.
        if (retainedState != null) {
            retainedState.extras = null;
        }
    }
}
