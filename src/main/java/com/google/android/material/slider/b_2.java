package com.google.android.material.slider;

import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

import t0.p0_2;

/**
 * Every entry in t gets the same animated fraction before it is invalidated, so they all move
 * together; the slider itself is redrawn once afterwards.
 */
public final class b_2 implements ValueAnimator.AnimatorUpdateListener {
    public final BaseSlider a;

    public b_2(BaseSlider baseSlider) {
        this.a = baseSlider;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        BaseSlider baseSlider = this.a;
        Iterator<m8.a_2> it = ((ArrayList<m8.a_2>) baseSlider.t).iterator();
        while (it.hasNext()) {
            m8.a_2 next = it.next();
            next.V = 1.2f;
            next.T = floatValue;
            next.U = floatValue;
            next.W = e7.a_2.b(0.0f, 1.0f, 0.19f, 1.0f, floatValue);
            next.invalidateSelf();
        }
        WeakHashMap weakHashMap = p0_2.a;
        baseSlider.postInvalidateOnAnimation();
    }
}
