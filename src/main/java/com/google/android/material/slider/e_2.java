package com.google.android.material.slider;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.SeekBar;

import app.resid.k_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Each slider value is its own virtual accessibility node, and the value's index is the node id.
 */
public final class e_2 extends a1.b_2 {
    public final BaseSlider q;
    public final Rect r = new Rect();

    public e_2(BaseSlider baseSlider) {
        super(baseSlider);
        this.q = baseSlider;
    }

    @Override
    public final int n(float f, float f2) {
        // Returns the index of the first value whose w() rect holds the point, or -1 when none
        // does; coordinates are truncated to int first.
        int i;
        int i2 = 0;
        while (true) {
            i = -1;
            BaseSlider baseSlider = this.q;
            if (i2 >= baseSlider.getValues().size()) {
                break;
            }
            Rect rect = this.r;
            baseSlider.w(i2, rect);
            if (rect.contains((int) f, (int) f2)) {
                i = i2;
                break;
            }
            i2++;
        }
        return i;
    }

    @Override
    public final void o(ArrayList arrayList) {
        for (int i = 0; i < this.q.getValues().size(); i++) {
            arrayList.add(Integer.valueOf(i));
        }
    }

    @Override
    public final boolean s(int i, int i2, Bundle bundle) {
        BaseSlider baseSlider = this.q;
        if (!baseSlider.isEnabled()) {
            return false;
        }
        // 8192 lowers the value and 4096 raises it, matching the actions offered in u().
        // Set-progress only applies when the bundle carries its argument.
        if (i2 != 4096 && i2 != 8192) {
            if (i2 != android.R.id.accessibilityActionSetProgress || bundle == null || !bundle.containsKey("android.view.accessibility.action.ARGUMENT_PROGRESS_VALUE")) {
                return false;
            }
            if (!baseSlider.u(bundle.getFloat("android.view.accessibility.action.ARGUMENT_PROGRESS_VALUE"), i)) {
                return false;
            }
            baseSlider.x();
            baseSlider.postInvalidate();
            p(i);
        } else {
            // Step size, enlarged so that the whole range takes at most about 20 steps
            float step = baseSlider.g0;
            // A zero step would make the count infinite. Example: c0 - b0 = 1000 with step 1 is
            // 1000 steps, so step becomes 1 * round(50) = 50.
            if (step == 0.0f) {
                step = 1.0f;
            }
            float stepCount = (baseSlider.c0 - baseSlider.b0) / step;
            if (!(stepCount <= 20)) {
                step *= (float) Math.round(stepCount / 20);
            }
            if (i2 == 8192) {
                step = -step;
            }
            // When l() is true the direction is flipped. If u() rejects the value, nothing is
            // redrawn and the action reports unhandled.
            if (!baseSlider.u(o8.b_2.e(((Float) baseSlider.getValues().get(i)).floatValue() + (baseSlider.l() ? -step : step), baseSlider.getValueFrom(), baseSlider.getValueTo()), i)) {
                return false;
            }
            baseSlider.x();
            baseSlider.postInvalidate();
            p(i);
        }
        return true;
    }

    @Override
    public final void u(int i, u0.f_2 accessibilityNodeInfoCompat) {
        accessibilityNodeInfoCompat.b(u0.e_2.o);
        BaseSlider baseSlider = this.q;
        List<Float> values = baseSlider.getValues();
        float floatValue = values.get(i).floatValue();
        float valueFrom = baseSlider.getValueFrom();
        float valueTo = baseSlider.getValueTo();
        if (baseSlider.isEnabled()) {
            if (floatValue > valueFrom) {
                accessibilityNodeInfoCompat.a(8192);
            }
            if (floatValue < valueTo) {
                accessibilityNodeInfoCompat.a(4096);
            }
        }
        accessibilityNodeInfoCompat.a.setRangeInfo(AccessibilityNodeInfo.RangeInfo.obtain(1, valueFrom, valueTo, floatValue));
        accessibilityNodeInfoCompat.i(SeekBar.class.getName());
        StringBuilder sb = new StringBuilder();
        if (baseSlider.getContentDescription() != null) {
            sb.append(baseSlider.getContentDescription());
            sb.append(",");
        }
        String formatValue = baseSlider.g(floatValue);
        Context context = baseSlider.getContext();
        String string = context.getString(k_2.material_slider_value);
        if (values.size() > 1) {
            // The last index is tested before 0, so with two values index 0 is the start and 1 the
            // end. Middle values get an empty label.
            if (i == baseSlider.getValues().size() - 1) {
                string = baseSlider.getContext().getString(k_2.material_slider_range_end);
            } else if (i == 0) {
                string = baseSlider.getContext().getString(k_2.material_slider_range_start);
            } else {
                string = "";
            }
        }
        Locale locale = Locale.US;
        String format = String.format(locale, "%s, %s", new Object[]{string, formatValue});
        AccessibilityNodeInfo accessibilityNodeInfo = accessibilityNodeInfoCompat.a;
        accessibilityNodeInfo.setContentDescription(sb.append(format).toString());
        Rect rect = this.r;
        baseSlider.w(i, rect);
        accessibilityNodeInfoCompat.h(rect);
    }
}
