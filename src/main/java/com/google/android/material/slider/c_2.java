package com.google.android.material.slider;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewOverlay;

import java.util.ArrayList;
import java.util.Iterator;

import w7.a0_2;

public final class c_2 extends AnimatorListenerAdapter {
    public final BaseSlider a;

    public c_2(BaseSlider baseSlider) {
        this.a = baseSlider;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        BaseSlider baseSlider = this.a;
        u7.h_2 wrapper = a0_2.g(baseSlider);
        Iterator<m8.a_2> it = ((ArrayList<m8.a_2>) baseSlider.t).iterator();
        while (it.hasNext()) {
            ((ViewOverlay) wrapper.e).remove(it.next());
        }
    }
}
