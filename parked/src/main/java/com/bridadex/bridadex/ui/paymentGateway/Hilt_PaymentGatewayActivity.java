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

public abstract class Hilt_PaymentGatewayActivity<MBinding extends a_2> extends BaseActivity<MBinding> implements ComponentProvider {
    public volatile ComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public EncryptedPrefsWrapper savedStateHandleHolder;

    public Hilt_PaymentGatewayActivity() {
        super();
        // Registered during construction so the listener precedes context availability.
        addOnContextAvailableListener(new ActivityInjector(this, 11));
    }

    final public ComponentManager getComponentManager() {
        // Double-checked locking on componentManagerLock guarantees one ComponentManager. The
        // volatile field avoids locking after the first call.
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
        // Only a ComponentProvider application provides a holder. In any other case the field is
        // left null.
        if (getApplication() instanceof ComponentProvider) {
            EncryptedPrefsWrapper componentManager = getComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = componentManager;
            // Default creation extras are stored only on an unbound holder.
            if (componentManager.isUnbound()) {
                this.savedStateHandleHolder.payload = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null-safe because onCreate may have skipped assignment. This clears the extras held by
        // the holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.payload = null;
        }
    }
}
