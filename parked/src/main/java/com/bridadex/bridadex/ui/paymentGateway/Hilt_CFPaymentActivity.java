package com.bridadex.bridadex.ui.paymentGateway;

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

public abstract class Hilt_CFPaymentActivity<MBinding extends a_2> extends BaseActivity<MBinding> implements ComponentProvider {
    public volatile ComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public EncryptedPrefsWrapper savedStateHandleHolder;

    public Hilt_CFPaymentActivity() {
        super();
        // Attached in the constructor so injection is wired before the context becomes available.
        addOnContextAvailableListener(new ActivityInjector(this, 9));
    }

    final public ComponentManager getComponentManager() {
        // A lazy single manager: the volatile fast path first, then a locked recheck so concurrent
        // callers share one instance.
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
        // Requires a ComponentProvider application. Without one the holder field stays null.
        if (getApplication() instanceof ComponentProvider) {
            EncryptedPrefsWrapper componentManager = getComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = componentManager;
            // The payload is set only for an unbound holder, after super.onCreate returns.
            if (componentManager.isUnbound()) {
                this.savedStateHandleHolder.payload = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when the holder was never fetched. Clearing removes the creation extras reference.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.payload = null;
        }
    }
}
