package com.bridadex.bridadex.ui.transactionHistory.depositTransactionDetails;

import activity.injection.ActivityInjector;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.media.session.g_2;

import androidx.lifecycle.ViewModelProvider;

import b3.a_2;

import com.bridadex.bridadex.ui.base.BaseActivity;

import app.binding.q0_2;

import ub.b_2;

public abstract class Hilt_ViewInvoiceActivity<MBinding extends a_2> extends BaseActivity<MBinding> implements b_2 {
    /**
     * Volatile so the unlocked read in componentManager() never observes a partly constructed
     * instance.
     */
    public volatile sb.b_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public q0_2 savedStateHandleHolder;

    public Hilt_ViewInvoiceActivity() {
        addOnContextAvailableListener(new ActivityInjector(this, 22));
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
        // Creates the component manager on first use.
        return componentManager().c();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return g_2.p(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null savedStateHandleHolder after this block means the application is not a b_2, and
        // onDestroy tolerates that.
        if (getApplication() instanceof b_2) {
            q0_2 holder = componentManager().b();
            this.savedStateHandleHolder = holder;
            // j receives the default creation extras only when p() is true.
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
            // Nulling j after destruction stops the holder from keeping this activity's extras.
            holder.j = null;
        }
    }
}
