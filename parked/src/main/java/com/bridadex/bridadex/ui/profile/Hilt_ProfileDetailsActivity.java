package com.bridadex.bridadex.ui.profile;

import activity.injection.ActivityInjector;

import android.os.Bundle;
import android.support.v4.media.session.g_2;

import androidx.lifecycle.ViewModelProvider;

import b3.a_2;

import com.bridadex.bridadex.ui.base.BaseActivity;

import app.binding.EncryptedPrefsWrapper;

import managers.ComponentManager;

import components.ComponentProvider;

public abstract class Hilt_ProfileDetailsActivity<MBinding extends a_2> extends BaseActivity<MBinding> implements ComponentProvider {

    public EncryptedPrefsWrapper retainedState;
    public volatile ComponentManager componentManagerInstance;

    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_ProfileDetailsActivity() {
        // Injection runs from the context-available callback, which fires within super.onCreate,
        // before this subclass's own onCreate code.
        addOnContextAvailableListener(new ActivityInjector(this, 14));
    }

    public final ComponentManager componentManager() {
        // The unlocked check skips the lock once the manager exists; the locked recheck stops two
        // threads each creating one. This relies on the field being volatile.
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
        // retainedState is only set when the application is a ComponentProvider.
        if (getApplication() instanceof ComponentProvider) {
            retainedState = componentManager().getRetainedState();
            if (retainedState.isUnbound()) {
                retainedState.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (retainedState != null) {
            // Guards the case where onCreate skipped the retained-state setup.
            retainedState.extras = null;
        }
    }
}
