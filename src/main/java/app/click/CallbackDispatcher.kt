/*
 * Routes Android activity results and task-success callbacks to one of several screens, with the
 * constructor's kind choosing both the branch and the type that target is cast to.
 * onActivityResult treats kinds 17 and 20 as picked-image Uris and every other kind as an
 * ActivityResult. onSuccess acts only for kind 1 and ignores every other kind. Pairing a kind with
 * a target of the wrong type fails with a ClassCastException when the callback fires.
 */
package app.click

import com.bridadex.bridadex.ui.base.getBinding
import android.app.Activity
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import app.bankdetails.handlers.RotateImageCoroutine
import app.binding.LoginBinding
import app.binding.LayoutDownloadingProgressBinding
import app.format.FormatUtils
import app.lifecycle.StringIds
import app.utils.ToastUtils
import app.verify.ImageRotationTask
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.OnSuccessListener
import com.bridadex.bridadex.ui.accountVerification.VerifyAccountActivity
import com.bridadex.bridadex.ui.bankDetails.BankDetailsActivity
import com.bridadex.bridadex.ui.base.BaseActivity
import com.bridadex.bridadex.ui.dashboard.DashboardActivity
import com.bridadex.bridadex.ui.dashboard.me.MeFragment
import com.bridadex.bridadex.ui.login.LoginActivity
import com.bridadex.bridadex.ui.withdraw.WithdrawActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Shared callback; [kind] selects which behaviour each method runs with [target]. Its library
// roles (datatransport, Cashfree, Material, Play services tasks) are kept in parked/left-out.
class CallbackDispatcher<T>(@JvmField val target: Any, @JvmField val kind: Int) : OnSuccessListener<Any?>,
    ActivityResultCallback<T> {

    /**
     * In the ActivityResult branches the result is read with !!, so a null result throws a
     * NullPointerException instead of being skipped.
     */
    override fun onActivityResult(result: T) {
        when (kind) {
            // The profile is refetched only when the result is RESULT_OK and its data carries
            // EXTRA_STATUS equal to 200, so a status of 201 or a missing extra does nothing;
            // exceptions thrown here are swallowed.
            6 -> {
                val target = target as MeFragment
                val result = result as ActivityResult?
                if (result!!.resultCode == Activity.RESULT_OK) {
                    try {
                        val intent = result.data
                        if (intent != null && intent.hasExtra("EXTRA_STATUS") && intent.getIntExtra("EXTRA_STATUS", 0) == 200) {
                            target.fetchProfile()
                        }
                    } catch (e: Exception) {
                        // silenced
                    }
                }
            }
            8 -> {
                // Google sign-in result
                val DEFAULT_FLAG = LoginActivity.DEFAULT_FLAG

                val target = target as LoginActivity
                val result = result as ActivityResult?
                val intent = result!!.data

                // If the result has no data intent, there is no sign-in result and the branch ends
                // without any toast or request.
                val googleSignInResult =
                    if (intent != null) Auth.GoogleSignInApi.getSignInResultFromIntent(intent) else null

                if (googleSignInResult != null) {
                    val account: GoogleSignInAccount?
                    val context = target.context
                    try {
                        // Once the account is read, the client's signOut clears its cached sign-in
                        // while the account object stays usable for the parameters below.
                        if (googleSignInResult.isSuccess) {
                            account = googleSignInResult.signInAccount
                            val googleSignInClient = target.googleSignInClient
                            googleSignInClient?.signOut()
                            "ID= ${account?.id},   Token = ${account?.idToken}"
                        } else {
                            // Returning here leaves requestParams untouched, so a failed sign-in
                            // never reaches either submit call.
                            ToastUtils.show(
                                context,
                                target.getString(StringIds.google_login_error)
                            )
                            return
                        }
                    } catch (e: Exception) {
                        // Any exception raised while reading the sign-in result shows its message
                        // and stops before the parameters are written.
                        ToastUtils.show(context, e.message.toString())
                        return
                    }
                    // The activity's shared requestParams map is filled here, before either submit
                    // call runs; country code and phone are set to empty strings, and id and email
                    // can be null if the account is null.
                    val params = target.requestParams
                    try {
                        params["CountryCode"] = ""
                        params["PhoneNumber"] = ""
                        params["Source"] = "Google"
                        params["SourceGUID"] = account?.id
                        params["Email"] = account?.email

                        // If the binding is not a LoginBinding, the failed cast lands in the catch
                        // below and shows its message as a toast.
                        val binding = target.getBinding()
                        val isChecked = (binding as LoginBinding).chkReferralCode.isChecked

                        // With the referral box checked and no referral applied yet, the referral is
                        // submitted first and the pending flag is set; otherwise login goes
                        // straight out.
                        if (isChecked && !target.isReferralApplied) {
                            target.isReferralPending = true
                            target.submitReferralCode()
                        } else {
                            target.submitLogin()
                        }

                    } catch (e: Exception) {
                        ToastUtils.show(context, e.message.toString())
                    }
                }
            }
            17 -> {
                // picked image, handled off the main thread
                val companion = VerifyAccountActivity.DEFAULT_FLAG
                val target = target as VerifyAccountActivity
                // A null Uri makes this branch do nothing; otherwise ImageRotationTask runs as the
                // coroutine body on Dispatchers.IO with the activity and the Uri.
                val uri = result as Uri?
                if (uri != null) {
                    CoroutineScope(Dispatchers.IO).launch(block = ImageRotationTask(target, uri))
                }
            }
            20 -> {
                // picked image, handled off the main thread
                val companion = BankDetailsActivity.DEFAULT_CODE
                val target = target as BankDetailsActivity
                // Mirrors kind 17 for the bank-details screen, but passes the activity and the Uri
                // to RotateImageCoroutine.
                val uri = result as Uri?
                if (uri != null) {
                    CoroutineScope(Dispatchers.IO).launch(block = RotateImageCoroutine(target, uri))
                }
            }
            // Handles the end of an app-update flow: the downloading and installing layouts are
            // hidden whatever the result, and the dialog is dismissed only on RESULT_OK.
            25 -> {
                val DEFAULT_VALUE = BaseActivity.DEFAULT_VALUE

                val result = result as ActivityResult?
                val target = target as BaseActivity<*>
                val dialogBinding = target.dialogBinding

                if (dialogBinding != null) {
                    val gpb = dialogBinding.downloadingBinding as LayoutDownloadingProgressBinding?
                    if (gpb != null) {
                        val constraintLayout =
                            gpb.root as ConstraintLayout?
                        constraintLayout?.visibility = View.GONE
                    }
                }

                target.dialogBinding?.installingLayout?.visibility = View.GONE
                // The !! comes after the layouts are already hidden, so a null result throws with
                // the progress views already gone.
                if (result!!.resultCode == Activity.RESULT_OK) {
                    target.dialog?.dismiss()
                }

                target.dialogBinding?.buttonLayout?.let { FormatUtils.makeVisible(it) }
                // A mandatory flag matching "Yes" in any case, such as "yes", hides the
                // remind-later text; a null flag or "No" leaves it visible.
                target.dialogBinding?.remindLaterText?.visibility =
                    if (target.versionUpdate?.isAndroidAppUpdateMandatory.equals(
                            "Yes",
                            ignoreCase = true
                        )
                    ) View.GONE else View.VISIBLE
                result.resultCode.toString()
            }
            else -> {
                // Every kind not matched above lands here, so the withdraw data is reloaded only
                // on RESULT_OK when the data contains EXTRA_DATA, whose value is never read.
                val DEFAULT_FLAG = WithdrawActivity.DEFAULT_FLAG
                val target = target as WithdrawActivity
                val result = result as ActivityResult?
                if (result!!.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null && data.hasExtra("EXTRA_DATA")) {
                        target.loadWithdrawData()
                    }
                }
            }
        }
    }

    override fun onSuccess(obj: Any?) {
        when (kind) {
            1 -> {
                val DEFAULT_FLAG = DashboardActivity.DEFAULT_FLAG
                // The cast checks only that target is a one-argument function, so the argument and
                // return types are not verified when it is invoked.
                val callback = target as (Any?) -> Any?
                callback.invoke(obj)
            }
        }
    }

}
