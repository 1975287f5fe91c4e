/*
 * Shows the pre-launch layout edge to edge. createBinding wraps the inflated layout, and onCreate
 * installs it with insets handling. setupViews then schedules a runnable on the main thread one
 * second later.
 */
package com.bridadex.bridadex.ui.splash;

import activity.injection.DispatchRunnable;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.activity.EdgeToEdge;

import app.lifecycle.Layouts;

import app.binding.RootLayoutBinding;

public final class PreLaunchActivity extends Hilt_PreLaunchActivity<RootLayoutBinding> {
    public static final int STABILITY;

    static {
        STABILITY = 0;
    }

    @Override
    public final RootLayoutBinding createBinding() {
        View inflate = getLayoutInflater().inflate(Layouts.activity_pre_launch, null, false);
        if (inflate != null) {
            // The cast assumes the layout's root is a ConstraintLayout, and inflating with a null
            // parent returns that root unattached.
            return new RootLayoutBinding((ConstraintLayout) inflate);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge is enabled before the content is set and the insets listener is attached.
        EdgeToEdge.enable(this);
        setContentView(getBinding().rootLayout);
        setLightStatusBar(false);
        applyWindowInsetsListener(getBinding().rootLayout);
    }

    @Override
    public final void setupViews() {
        Handler handler = new Handler(Looper.getMainLooper());
        DispatchRunnable runnable = new DispatchRunnable(this, 21);
        // Because it is posted through a main-looper Handler, the runnable runs on the UI thread
        // about 1000 ms later.
        handler.postDelayed(runnable, 1000L);
    }
}
