// Stand-in for the OtpView library's OtpTextView (in.aabhasjindal.otptextview), which is not served
// here: one numeric EditText of six digits; the listener hears every change and the full code.
package in.aabhasjindal.otptextview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

public class OtpTextView extends FrameLayout {
    /**
     * The length is fixed at six here and attrs only go to the FrameLayout, whereas the library's
     * OtpTextView takes its digit count from the layout's length attribute.
     */
    private static final int LENGTH = 6;

    private final EditText otpEditText;
    private OTPListener otpListener;

    public OtpTextView(Context context) {
        this(context, null);
    }

    public OtpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        otpEditText = new EditText(context);
        otpEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        otpEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(LENGTH)});
        otpEditText.setGravity(Gravity.CENTER);
        otpEditText.setLetterSpacing(0.5f);
        otpEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (otpListener == null) return;
                otpListener.onInteractionListener();
                if (s.length() == LENGTH) otpListener.onOTPComplete(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        addView(otpEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getOtp() {
        return otpEditText.getText().toString();
    }

    public EditText getOtpEditText() {
        return otpEditText;
    }

    public OTPListener getOtpListener() {
        return otpListener;
    }

    public void setOtpListener(OTPListener otpListener) {
        this.otpListener = otpListener;
    }
}
