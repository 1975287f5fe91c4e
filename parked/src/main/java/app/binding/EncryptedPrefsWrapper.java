package app.binding;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.media.session.g_2;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import app.events.PickResultListener;
import app.focus.ViewTask;
import app.layout.BindingRoot;
import app.lifecycle.ViewIds;
import app.observers.BoundTarget;
import app.picker.PickedImage;
import app.prefs.PreferenceStore;
import app.secureprefs.SecureEditor;
import app.secureprefs.SecurePreferences;

import com.bridadex.bridadex.ui.accountVerification.VerifyAccountActivity;
import com.bridadex.bridadex.views.MyCustomTextView;

import java.util.ArrayList;


/**
 * The meaning of payload depends on kind. Each method casts payload to the one type it expects, so
 * calling a method meant for another kind throws ClassCastException.
 */
public class EncryptedPrefsWrapper implements PickResultListener, PreferenceStore, BindingRoot {

    public final int kind;
    public Object payload;

    public EncryptedPrefsWrapper(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Only kind 6 starts with a payload, an empty list. Every other kind leaves payload null until
     * it is assigned.
     */
    public EncryptedPrefsWrapper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 6:
                this.payload = new ArrayList();
                return;
            default:
                return;
        }
    }

    /**
     * imgLogo holds the id last checked, so the exception names the first missing view. Only the
     * root FrameLayout is kept, as kind 0.
     */
    public static EncryptedPrefsWrapper bind(View view) {
        int imgLogo = ViewIds.imgLogo;
        if (((AppCompatImageView) g_2.l(imgLogo, view)) != null) {
            imgLogo = ViewIds.toolbar;
            if (((Toolbar) g_2.l(imgLogo, view)) != null) {
                FrameLayout frameLayout = (FrameLayout) view;
                imgLogo = ViewIds.txtPoll;
                if (((MyCustomTextView) g_2.l(imgLogo, view)) != null) {
                    imgLogo = ViewIds.txtTitle;
                    if (((MyCustomTextView) g_2.l(imgLogo, view)) != null) {
                        return new EncryptedPrefsWrapper(frameLayout, 0);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(imgLogo)));
    }

    @Override
    public String getString2(String key) {
        // A missing key returns "" rather than null.
        return ((SecurePreferences) payload).getString(key, "");
    }

    @Override
    public void removeKeys(String[] keys) {
        SharedPreferences.Editor editor = ((SecurePreferences) this.payload).edit();
        for (String key : keys) {
            editor.remove(key);
        }
        // All removals land in one synchronous commit.
        editor.commit();
    }

    @Override
    public void clearTransactionId() {
        SecureEditor editor = (SecureEditor) ((SecurePreferences) payload).edit();
        editor.remove("TXN_ID");
        // commit writes synchronously, so the removal is on disk when this returns.
        editor.commit();
    }

    /**
     * Every selecting flag that is set receives the same path, and a null result clears each of
     * them. Any exception is dropped. If one is thrown before loadUploadedImages, that call does
     * not happen.
     */
    @Override
    public void updateVerification(PickedImage result) {
        try {
            VerifyAccountActivity va = (VerifyAccountActivity) this.payload;

            if (va.selectingAadharFront) {
                va.aadharFrontPath = (result != null) ? result.path : null;
            }
            if (va.selectingAadharBack) {
                va.aadharBackPath = (result != null) ? result.path : null;
            }
            if (va.selectingPanFront) {
                va.panFrontPath = (result != null) ? result.path : null;
            }
            if (va.selectingPanBack) {
                va.panBackPath = (result != null) ? result.path : null;
            }

            va.loadUploadedImages();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void putString(String key, String value) {
        SecureEditor editor = (SecureEditor) ((SecurePreferences) payload).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * A null payload does nothing. "input_method" is Context.INPUT_METHOD_SERVICE.
     */
    public void hideKeyboard() {
        View view = (View) this.payload;
        if (view != null) {
            Context context = view.getContext();
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public View getRoot() {
        return (FrameLayout) payload;
    }

    public boolean isUnbound() {
        return (((BoundTarget) payload) == null);
    }

    /**
     * Prefers the view itself when it is a text editor or in edit mode. Otherwise it takes the
     * window's current focus, then the content root. The task is posted only while the window has
     * focus, and it runs later on the UI thread.
     */
    public void focusFirstView() {
        View view = (View) this.payload;
        if (view == null) {
            return;
        }
        View target = null;
        if (view.isInEditMode() || view.onCheckIsTextEditor()) {
            view.requestFocus();
            target = view;
        } else {
            target = view.getRootView().findFocus();
        }
        if (target == null) {
            target = view.getRootView().findViewById(android.R.id.content);
        }
        if (target != null && target.hasWindowFocus()) {
            target.post(new ViewTask(1, target));
        }
    }
}
