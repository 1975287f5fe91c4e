/*
 * Receives values from three flows of ContestFragment, and kind decides how each value is read.
 * Kind 0 submits paging data to the adapter. Kind 1 handles view states of the wallet check made
 * before joining a contest. Any other kind handles view states of a user profile request. For view
 * states, the status ordinal picks the branch and shows or hides the toolbar progress view. The
 * wallet check reads the fragment's contest field for its dialog and the waiting screen, and
 * clears that field once the waiting screen opens.
 */
package app.contest

import android.app.Dialog
import android.content.Intent
import app.utils.ToastUtils
import app.utils.AppUtils.getErrorMessage
import androidx.paging.PagingData
import com.bridadex.bridadex.models.ContestModel
import app.network.ViewState
import app.ui.actions.ActionRunnable
import app.format.FormatUtils.Companion.formatAmount
import app.format.hideView
import app.format.makeVisible
import com.bridadex.bridadex.R
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.CheckWalletForContestJoinModel
import com.bridadex.bridadex.models.UserModel
import com.bridadex.bridadex.ui.waiting.WaitingActivity
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal

/**
 * Flow collector of [ContestFragment]:
 *   kind=0: submits paging data to the adapter
 *   kind=1: handles the wallet check before joining a contest
 *   otherwise: stores the refreshed user and broadcasts the update
 */
class WalletStateCollector(
    private val owner: ContestFragment,
    private val kind: Int,
) : FlowCollector<Any?> {
    /**
     * Each value must have the type its kind expects; a mismatch throws ClassCastException at the
     * cast.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // ===== paging data collector =====
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val pagingData = value as PagingData<ContestModel>
                // With a null adapter the page data is dropped without notice.
                owner.adapter?.submitData(pagingData)
            }
            // ===== wallet check before joining a contest =====
            1 -> {
                val viewState = value as ViewState<*>
                // Only ordinals 1, 2 and 3 have their own handling; every other ordinal just hides
                // the progress view.
                when (viewState.status.ordinal) {
                    1 -> {
                        // Progress is hidden before the response is inspected, so it disappears
                        // whatever code came back.
                        owner.binding.toolbarBinding.progressView.hideView()
                        val response = viewState.data as BaseResponse<*>?
                        when (response?.responseCode) {
                            // Code 211 only toasts a non-blank message. Codes 210 and 212 show a
                            // confirmation with verify and cancel buttons, and its ActionRunnable
                            // receives the code so its handler can tell the two apart.
                            210, 212, 211 -> {
                                val message = response!!.message
                                val responseCode = response.responseCode
                                // requireContext throws IllegalStateException once the fragment is
                                // detached. This catch absorbs that and any other failure, so the
                                // exception never leaves emit.
                                try {
                                    if (responseCode == 211) {
                                        val context = owner.requireContext()
                                        if (message != null && message.trim().isNotEmpty()) {
                                            ToastUtils.showToast(context, message)
                                        }
                                    } else {
                                        ToastUtils.showConfirmation(
                                            owner.requireContext(),
                                            message,
                                            owner.getString(R.string.verify),
                                            owner.getString(R.string.cancel),
                                            ActionRunnable(
                                                responseCode,
                                                1,
                                                owner,
                                            ),
                                        )
                                    }
                                } catch (e: Exception) {
                                    // ignored
                                }
                            }

                            200 -> {
                                // Both a null result and a result without both GUIDs end in a
                                // toast of the response message instead of navigation.
                                val walletModel =
                                    response!!.result as CheckWalletForContestJoinModel?
                                if (walletModel != null) {
                                    try {
                                        // Both ids must be non-empty. For example, a set matchGUID
                                        // with an empty contestGUID skips the waiting screen and
                                        // falls through to the toast.
                                        if (!walletModel.matchGUID.isNullOrEmpty() &&
                                            !walletModel.contestGUID.isNullOrEmpty()
                                        ) {
                                            val context = owner.requireContext()
                                            context.startActivity(
                                                Intent(context, WaitingActivity::class.java).apply {
                                                    putExtra("EXTRA_MATCH_GUID", walletModel.matchGUID)
                                                    putExtra("EXTRA_CONTEST_GUID", walletModel.contestGUID)
                                                    putExtra(
                                                        "EXTRA_CONTEST_JOIN_WAITING_TIME",
                                                        walletModel.contestJoinWaitingTime,
                                                    )
                                                    // The fragment's current contest is passed under
                                                    // this key and must be read before it is cleared
                                                    // below.
                                                    putExtra(
                                                        "EXTRA_MATCH_CONTEST_GUID",
                                                        owner.contest,
                                                    )
                                                },
                                            )
                                            // The stored contest is cleared once the waiting
                                            // screen has been started, and the return skips the
                                            // toast, so this path shows no message.
                                            owner.contest = null
                                            return
                                        }
                                        val context = owner.requireContext()
                                        val message = response.message
                                        if (message != null && message.trim().isNotEmpty()) {
                                            ToastUtils.showToast(context, message)
                                        }
                                    } catch (e: Exception) {
                                        // ignored
                                    }
                                } else {
                                    val context = owner.requireContext()
                                    val message = response.message
                                    if (message != null && message.trim().isNotEmpty()) {
                                        ToastUtils.showToast(context, message)
                                    }
                                }
                            }

                            205 -> {
                                val walletModel =
                                    response!!.result as CheckWalletForContestJoinModel?
                                try {
                                    // The dialog is not cancelable, so back presses and outside
                                    // taps do nothing. It closes only through the close button or
                                    // the add-money button, and both dismiss it.
                                    val dialog =
                                        Dialog(
                                            owner.requireContext(),
                                        )
                                    val joinBinding = DialogInsufficientBalanceBinding.inflate(owner.layoutInflater)
                                    dialog.setContentView(joinBinding.root)
                                    dialog.setCancelable(false)
                                    dialog.show()
                                    val window =
                                        dialog.window
                                    // -1 is MATCH_PARENT, so the dialog window fills both width
                                    // and height over a transparent background.
                                    window?.setLayout(-1, -1)
                                    window?.setBackgroundDrawableResource(R.color.transparent)
                                    val walletAmtView =
                                        joinBinding.walletAmountText
                                    // The wallet figure comes from the stored login user, not from
                                    // the wallet-check result; a missing user passes null to
                                    // formatAmount.
                                    val currency =
                                        formatAmount(
                                            owner.requireContext(),
                                            owner.preferenceManager.getLoginUser()?.walletAmount,
                                            false,
                                        )
                                    walletAmtView.setText(
                                        currency,
                                    )
                                    val currency2 =
                                        joinBinding.entryFeeText
                                    // A null, unparsable or zero fee shows "free". compareTo
                                    // ignores scale, so "0" and "0.00" both match.
                                    val entryFeeStr =
                                        if ((owner.contest?.entryFee?.toBigDecimalOrNull() ?: BigDecimal.ZERO)
                                                .compareTo(BigDecimal.ZERO) == 0
                                        ) {
                                            owner.requireContext().getString(R.string.free)
                                        } else {
                                            formatAmount(
                                                owner.requireContext(),
                                                owner.contest?.entryFee,
                                                false,
                                            )
                                        }
                                    currency2.setText(
                                        entryFeeStr,
                                    )
                                    val currency3 =
                                        joinBinding.remainingFeeText
                                    // The remaining fee comes from the check result, which may be
                                    // null here because a null result is not caught before this
                                    // point.
                                    val currency4 =
                                        formatAmount(
                                            owner.requireContext(),
                                            walletModel?.remainingFee,
                                            false,
                                        )
                                    currency3.setText(
                                        currency4,
                                    )
                                    // PaymentClickListener kind 0 opens MyWalletActivity with the
                                    // result's remaining fee as the amount (empty when the result
                                    // is null) and then dismisses this dialog, which is passed as
                                    // payload.
                                    joinBinding.addMoneyButton.setOnClickListener(
                                        PaymentClickListener(
                                            owner,
                                            walletModel,
                                            dialog,
                                            0,
                                        ),
                                    )
                                    joinBinding.closeButton.setOnClickListener(
                                        DismissClickListener(
                                            dialog,
                                            0,
                                        ),
                                    )
                                } catch (e: Exception) {
                                    // Any failure while building the dialog, such as a detached
                                    // fragment, is printed and not rethrown.
                                    e.printStackTrace()
                                }
                            }

                            else -> {
                                // Any other code, and a null response, lands here; only a
                                // non-blank message is shown, so a null response shows nothing.
                                val context = owner.requireContext()
                                val message = response?.message
                                if (message != null && message.trim().isNotEmpty()) {
                                    ToastUtils.showToast(context, message)
                                }
                            }
                        }
                    }

                    // The toast text comes from getErrorMessage for the throwable. A null
                    // throwable or blank text shows no toast.
                    2 -> {
                        owner.binding.toolbarBinding.progressView.hideView()
                        val e =
                            viewState.throwable
                        if (e != null) {
                            val message = getErrorMessage(owner.requireContext(), e)
                            if (message.trim().isNotEmpty()) {
                                ToastUtils.showToast(owner.requireContext(), message)
                            }
                        }
                    }

                    // In the wallet check this is the only status that shows the progress view;
                    // every other branch hides it.
                    3 ->
                        owner.binding.toolbarBinding.progressView.makeVisible()

                    else -> {
                        owner.binding.toolbarBinding.progressView.hideView()
                        (viewState.data as BaseResponse<*>?)?.message
                    }
                }
            }
            // ===== refreshed user profile =====
            else -> {
                val viewState = value as ViewState<*>
                when (viewState.status.ordinal) {
                    1 -> {
                        owner.binding.toolbarBinding.progressView.hideView()
                        // Only a non-null response with code 200 and a non-null user result
                        // changes anything; all other responses are ignored without a message.
                        val responseVal = viewState.data as BaseResponse<*>?
                        if (responseVal != null && responseVal.responseCode == 200) {
                            val userModel = responseVal.result as UserModel?
                            if (userModel != null) {
                                // The user is saved before the broadcast, so a receiver that reads
                                // the stored user on this action gets the new one.
                                owner.preferenceManager.saveUser(userModel)
                                val intent = Intent("android.intent.action.UPDATE_USER_DATA")
                                owner.requireContext().sendBroadcast(intent)
                            }
                        }
                    }

                    // Same error handling as the wallet check: a toast only for a non-null
                    // throwable with non-blank text.
                    2 -> {
                        owner.binding.toolbarBinding.progressView.hideView()
                        val e =
                            viewState.throwable
                        if (e != null) {
                            val message = getErrorMessage(owner.requireContext(), e)
                            if (message.trim().isNotEmpty()) {
                                ToastUtils.showToast(owner.requireContext(), message)
                            }
                        }
                    }

                    // Ordinal 3 shows the progress view. Statuses with no branch here leave it as
                    // it is, unlike the wallet check, which hides it.
                    3 ->
                        owner.binding.toolbarBinding.progressView.makeVisible()
                }
            }
        }
    }
}
