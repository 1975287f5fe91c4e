package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import b3.a_2;

/**
 * Binding with only a root view. getRoot returns the instance passed to the constructor.
 */
public final class RootLayoutBinding implements a_2 {
    public final ConstraintLayout rootLayout;

    public RootLayoutBinding(ConstraintLayout constraintLayout) {
        this.rootLayout = constraintLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
