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

public abstract class Hilt_RewardHistoryActivity<MBinding extends a_2> extends BaseActivity<MBinding> implements ComponentProvider {
    public EncryptedPrefsWrapper retainedState;
    public volatile ComponentManager componentManagerInstance;

    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_RewardHistoryActivity() {
        // Registering here ensures injection happens in super.onCreate, ahead of any subclass code
        // that reads injected fields.
        addOnContextAvailableListener(new ActivityInjector(this, 18));
    }

    public final ComponentManager componentManager() {
        // Double-checked locking; the field must stay volatile or another thread could observe a
        // partly constructed manager.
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
            // The creation extras are written only when the retained state reports unbound.
            if (retainedState.isUnbound()) {
                retainedState.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // retainedState stays null if the application isn't a ComponentProvider, so the check
        // avoids a crash here.
        if (retainedState != null) {
            retainedState.extras = null;
        }
    }
}
