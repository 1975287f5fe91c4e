package com.bridadex.bridadex.ui.cyneVio;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.media.session.g_2;

import androidx.lifecycle.ViewModelProvider;

import b3.a_2;

import com.bridadex.bridadex.ui.base.BaseActivity;

import app.binding.q0_2;

import ub.b_2;

import cynevio.ContextAvailableListener;

public abstract class Hilt_CyneVioActivity<MBinding extends a_2> extends BaseActivity<MBinding> implements b_2 {
    /**
     * Volatile lets componentManager() read without the lock and still get a finished instance.
     */
    public volatile sb.b_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public q0_2 savedStateHandleHolder;

    public Hilt_CyneVioActivity() {
        // Registered in the constructor so it runs once a context is available.
        addOnContextAvailableListener(new ContextAvailableListener(this, 0));
    }

    public final sb.b_2 componentManager() {
        // Double-checked locking so the component manager is created only once
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new sb.b_2((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object c() {
        return componentManager().c();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return g_2.p(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedStateHandleHolder stays null when the application is not a b_2; onDestroy checks
        // for null because of this.
        if (getApplication() instanceof b_2) {
            q0_2 holder = componentManager().b();
            this.savedStateHandleHolder = holder;
            // j takes the creation extras only if p() returns true.
            if (holder.p()) {
                this.savedStateHandleHolder.j = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        q0_2 holder = this.savedStateHandleHolder;
        if (holder != null) {
            // Cleared after super.onDestroy() so the holder no longer refers to this activity's
            // extras.
            holder.j = null;
        }
    }
}
