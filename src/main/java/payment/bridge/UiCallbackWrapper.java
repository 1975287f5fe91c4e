package payment.bridge;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.n_2;

import com.androidnetworking.widget.ANImageView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import h.j0_2;

import n.l_2;
import n.v_2;
import n.w_2;

import t0.k1_2;
import t0.m1_2;

import w7.a0_2;
import w7.d0_2;
import w7.e0_2;

/**
 * One wrapper serving several callback roles. Each method casts target without checking, so its
 * runtime type must match the method called.
 */
public final class UiCallbackWrapper implements PacketSender, d0_2, w_2 {
    public boolean busy;
    public final Object target;

    public UiCallbackWrapper(Object obj) {
        this.target = obj;
    }

    public UiCallbackWrapper(Object obj, boolean z) {
        this.target = obj;
        this.busy = z;
    }

    public UiCallbackWrapper(r0.e_2 heuristic, boolean z) {
        this((Object) heuristic);
        this.busy = z;
    }

    public UiCallbackWrapper(boolean z, String sb) {
        this.busy = z;
        this.target = sb;
    }

    @Override
    public void a(l_2 menu, boolean z) {
        // Guards against reentry: a call arriving while closing is under way returns at once. The
        // flag clears when the close finishes.
        if (this.busy) {
            return;
        }
        this.busy = true;
        j0_2 menuCallback = (j0_2) this.target;
        ActionMenuView actionMenuView = menuCallback.a.a.e;
        if (actionMenuView != null) {
            n_2 presenter = actionMenuView.B;
            if (presenter != null) {
                presenter.d();
                v_2 popup = presenter.C;
                if (popup != null && popup.b()) {
                    popup.j.dismiss();
                }
            }
        }
        menuCallback.b.onPanelClosed(108, menu);
        this.busy = false;
    }

    public boolean isBusy() {
        return this.busy;
    }

    public boolean compareSequence(CharSequence charSequence, int i) {
        // Rejects null text or an offset outside 0..length.
        if (charSequence == null || i < 0 || charSequence.length() - i < 0) {
            throw new IllegalArgumentException();
        }
        r0.e_2 heuristic = (r0.e_2) this.target;
        if (heuristic == null) {
            return isBusy();
        }
        // A result of 0 means true and 1 means false. Any other result, or a null heuristic, falls
        // back to busy.
        int a = heuristic.a(charSequence, i);
        if (a != 0) {
            return a != 1 ? isBusy() : false;
        }
        return true;
    }

    @Override
    public void send(Object data) {
        StringBuilder sb = (StringBuilder) this.target;
        sb.append((String) data);
        // Unless busy, each payload is followed by char 30, the ASCII record separator, so
        // concatenated payloads can be split again.
        if (!this.busy) {
            sb.append((char) 30);
        }
    }

    public void applyImage(p4.b_2 container, boolean z) {
        ANImageView aNImageView = (ANImageView) this.target;
        // When both z and busy hold, the update is posted to run later on the view; otherwise it
        // applies at once.
        if (!z || !this.busy) {
            Bitmap bitmap = container.a;
            if (bitmap != null) {
                aNImageView.setImageBitmap(bitmap);
                return;
            }
            // With no bitmap, fall back to resource j only if it is non-zero; otherwise the
            // current image stays.
            int i = aNImageView.j;
            if (i != 0) {
                aNImageView.setImageResource(i);
                return;
            }
            return;
        }
        aNImageView.post(new x8.b_2(this, container, 27, false));
    }

    @Override
    public m1_2 g(View view, m1_2 windowInsets, e0_2 initialPadding) {
        View view2 = view;
        k1_2 insetsImpl = windowInsets.a;
        k0.b_2 systemBarInsets = insetsImpl.f(7);
        k0.b_2 gestureInsets = insetsImpl.f(32);
        boolean z = true;
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.target;
        bottomSheetBehavior.E = systemBarInsets.b;
        boolean isRtl = a0_2.k(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        if (bottomSheetBehavior.w) {
            int a = windowInsets.a();
            bottomSheetBehavior.D = a;
            // Bottom padding is the initial value plus the inset, not the current padding plus the
            // inset, so repeated inset passes do not pile up. E.g. 16 + 48 = 64 every time.
            paddingBottom = initialPadding.d + a;
        }
        if (bottomSheetBehavior.x) {
            // In RTL the initial left and right paddings swap sides before the system bar inset is
            // added.
            paddingLeft = (isRtl ? initialPadding.c : initialPadding.a) + systemBarInsets.a;
        }
        if (bottomSheetBehavior.y) {
            int i = systemBarInsets.c;
            paddingRight = (isRtl ? initialPadding.a : initialPadding.c) + i;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean z2 = bottomSheetBehavior.A;
        int i2 = systemBarInsets.a;
        // z ends true only if some margin actually changed, so setLayoutParams and the relayout it
        // requests run only when needed.
        if (!z2 || marginLayoutParams.leftMargin == i2) {
            z = false;
        } else {
            marginLayoutParams.leftMargin = i2;
        }
        int i3 = systemBarInsets.c;
        if (bottomSheetBehavior.B && marginLayoutParams.rightMargin != i3) {
            marginLayoutParams.rightMargin = i3;
            z = true;
        }
        int i4 = systemBarInsets.b;
        if (bottomSheetBehavior.C && marginLayoutParams.topMargin != i4) {
            marginLayoutParams.topMargin = i4;
            z = true;
        }
        if (z) {
            view2.setLayoutParams(marginLayoutParams);
        }
        view2.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (this.busy) {
            bottomSheetBehavior.u = gestureInsets.d;
        }
        if (bottomSheetBehavior.w || this.busy) {
            bottomSheetBehavior.B();
        }
        // Insets are returned unconsumed so child views still receive them.
        return windowInsets;
    }

    @Override
    public boolean i(l_2 menu) {
        ((j0_2) this.target).b.onMenuOpened(108, menu);
        return true;
    }
}
