package com.bridadex.bridadex.ui.transactionHistory;

import activity.injection.ActivityInjector;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.media.session.g_2;

import androidx.lifecycle.ViewModelProvider;

import b3.a_2;

import com.bridadex.bridadex.ui.base.BaseActivity;

import app.binding.q0_2;

import ub.b_2;

public abstract class Hilt_TransactionHistoryActivity<MBinding extends a_2> extends BaseActivity<MBinding> implements b_2 {
    /**
     * Volatile so a thread skipping the lock in componentManager() sees a fully built instance.
     */
    public volatile sb.b_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public q0_2 savedStateHandleHolder;

    public Hilt_TransactionHistoryActivity() {
        addOnContextAvailableListener(new ActivityInjector(this, 20));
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
        // The first call here creates the component manager.
        return componentManager().c();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return g_2.p(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the application does not implement b_2, savedStateHandleHolder stays null, which
        // onDestroy checks for.
        if (getApplication() instanceof b_2) {
            q0_2 holder = componentManager().b();
            this.savedStateHandleHolder = holder;
            if (holder.p()) {
                // Creation extras are handed over only when p() returns true.
                this.savedStateHandleHolder.j = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        q0_2 holder = this.savedStateHandleHolder;
        if (holder != null) {
            // Cleared after super.onDestroy() so the holder stops referring to this activity's
            // extras.
            holder.j = null;
        }
    }
}
