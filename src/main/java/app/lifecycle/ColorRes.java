package app.lifecycle;

import com.bridadex.bridadex.R;

/**
 * The app's colours that screens read by name. Unlike the other tables there is no release number
 * for these, so they come from R.
 */
public final class ColorRes {
    public static final int colorPrimary = R.color.colorPrimary;
    public static final int textColorYellow = R.color.textColorYellow;
    public static final int transparent = R.color.transparent;

    private ColorRes() {
    }
}
