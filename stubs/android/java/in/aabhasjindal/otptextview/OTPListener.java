// Stand-in for the OtpView library's listener (in.aabhasjindal.otptextview.OTPListener), which is
// not served here.
package in.aabhasjindal.otptextview;

public interface OTPListener {
    /** Called on every change of the entered digits. */
    void onInteractionListener();

    /** Called when all digits are entered. */
    void onOTPComplete(String otp);
}
