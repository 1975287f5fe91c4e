/*
 * A FlowCollector that sends each emitted value to one handler, picked by the integer kind fixed
 * at construction, and casts target to the channel or screen that handler expects. Kind 2 forwards
 * values into a SendChannel and kind 7 hands PagingData to a fragment's adapter. Every other kind
 * treats the value as a ViewState and reacts to its status: LOADING shows a progress view, ERROR
 * turns the throwable into a message, and SUCCESS reads a BaseResponse and acts only on
 * responseCode 200. Target and kind never change, so a mismatched pair fails with a
 * ClassCastException on the first emit rather than at construction.
 */
package app.flow

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.paging.PagingData
import app.binding.ListWithTextsBinding
import app.binding.ProgressLayoutBinding
import app.binding.RecyclerLayoutBinding
import app.binding.ReferBinding
import app.binding.ReferralDashboardBinding
import app.binding.RewardBinding
import app.contest.ImageTargetListener
import app.contest.ui.ContestRoomLauncher
import app.format.FormatUtils
import app.lifecycle.StringIds
import app.matches.MatchesFragment
import app.network.ViewState
import app.utils.ToastUtils
import app.drawer.NavigationDrawerController
import app.utils.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bridadex.bridadex.models.BannerListResponseModel
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.DownloadTeamsModel
import com.bridadex.bridadex.models.JoinContestRoomModel
import com.bridadex.bridadex.models.MatchModel
import com.bridadex.bridadex.models.RewardsResponseModel
import com.bridadex.bridadex.models.SignupBonusModel
import com.bridadex.bridadex.ui.matchDetails.MatchContestPDFActivity
import com.bridadex.bridadex.ui.myJoinedContest.MyJoinedContestActivity
import com.bridadex.bridadex.ui.refer.ReferAndEarnActivity
import com.bridadex.bridadex.ui.refer.ReferralDashboardActivity
import com.bridadex.bridadex.ui.reward.RewardActivity
import com.bridadex.bridadex.ui.transactionHistory.depositTransactionDetails.ViewInvoiceActivity
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds the object to update and the kind that selects how. No type check ties target to kind, so
 * callers must pair them the way emit expects; for example kind 14 needs a RewardActivity, and any
 * kind without its own branch needs a ViewInvoiceActivity.
 */
class ResponseCollector(
    val target: Any?,
    val kind: Int
) : FlowCollector<Any?> {

    /**
     * Fixes kind at 2, so every collected value is forwarded into the given channel unchanged.
     */
    constructor(channel: SendChannel<*>) : this(channel, 2)

    /**
     * Casts value and target according to kind. Kinds 2, 7 and 9 to 14 have their own branches, and
     * every other kind takes the last one.
     */
    override suspend fun emit(value: Any?) {
        // Each branch uses unchecked casts on value and target. A wrong type throws from emit, and
        // the exception propagates to the coroutine collecting the flow.
        when (kind) {
            // send suspends while the channel's buffer is full, so the upstream flow waits for the
            // receiver. On a closed channel send throws instead.
            2 -> (target as SendChannel<Any?>).send(value)
            7 -> {
                // When the fragment's adapter is null, the safe call skips submitData and this
                // value is dropped.
                val emptyPagingData = value as PagingData<MatchModel>
                (target as MatchesFragment).adapter?.submitData(emptyPagingData)
            }
            9 -> {
                // Kinds 9 and above, and the final branch, expect ViewState values; anything else
                // fails this cast.
                val vs = value as ViewState<Any?>
                val c = target as NavigationDrawerController
                val data = vs.data
                when (vs.status) {
                    ViewState.Status.SUCCESS -> {
                        val response = data as? BaseResponse<*>
                        // takeIf lets the result through only for code 200. A 500 response, or a
                        // result that is not a BannerListResponseModel, leaves model null, so the
                        // marquee is hidden.
                        val model = response?.takeIf { it.responseCode == 200 }
                            ?.result as? BannerListResponseModel
                        val text = model?.marqueeText
                        // Null text and empty text are handled the same: both hide the marquee
                        // view, so a later empty banner list clears text shown earlier.
                        if (!text.isNullOrEmpty()) {
                            val marqueeView = (c.binding as ListWithTextsBinding).txtBannerMarqueeText
                            marqueeView.text = text
                            FormatUtils.makeVisible((c.binding as ListWithTextsBinding).txtBannerMarqueeText)
                        } else {
                            FormatUtils.hideView((c.binding as ListWithTextsBinding).txtBannerMarqueeText)
                        }
                    }
                    // The let body runs only when the state carries a throwable; an ERROR state
                    // without one does nothing here.
                    ViewState.Status.ERROR -> vs.throwable?.let {
                        AppUtils.getErrorMessage(c.context, it)
                    }
                    ViewState.Status.LOADING -> { /* nothing */ }
                    else -> {
                        val response = data as? BaseResponse<*>
                        response?.message
                    }
                }
            }
            10 -> {
                val vs = value as ViewState<Any?>
                val c = target as MatchContestPDFActivity
                val data = vs.data
                when (vs.status) {
                    ViewState.Status.SUCCESS -> {
                        // The progress view is hidden before any parsing, so it disappears even if
                        // the code below throws.
                        FormatUtils.hideView(((c.binding as ProgressLayoutBinding).progressBinding).progressView)
                        // Any exception inside this block ends the SUCCESS handling without a
                        // toast, leaving the screen with the progress view already hidden.
                        try {
                            val response = data as? BaseResponse<*>
                            if (response != null) {
                                val responseCode = response.responseCode
                                val context = c.context
                                // Both a 200 code and a non-null result are needed to look for the
                                // file URL; any other code falls through to the message toast
                                // below.
                                if (responseCode == 200 && response.result != null) {
                                    val model = response.result as? DownloadTeamsModel
                                    val pdfFileURL = model?.teamsPdfFileURL
                                    // A result that is not a DownloadTeamsModel, or one whose URL
                                    // is empty, is treated like a missing file and shows the
                                    // server message instead.
                                    if (!pdfFileURL.isNullOrEmpty()) {
                                        val result = response.result as? DownloadTeamsModel
                                        // The URL is stored on the activity before the download is
                                        // requested.
                                        c.pdfUrl = result?.teamsPdfFileURL
                                        if (c.pdfUrl != null) {
                                            try {
                                                // A null context makes the !! throw. The surrounding
                                                // catch reports it, and no download starts.
                                                val req = Glide.with(c.context!! as Context)
                                                    .downloadOnly()
                                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                                    .load(c.pdfUrl)
                                                // The download result goes to an ImageTargetListener
                                                // built with the activity and 0; the final branch
                                                // uses 1 for the same listener type.
                                                req.into(ImageTargetListener(c, 0))
                                            } catch (e: Exception) {
                                                // Only errors thrown while building or starting the
                                                // request reach this catch, and only a non-blank
                                                // message is shown.
                                                val message = AppUtils.getErrorMessage(c.context, e)
                                                if (message.trim().isNotEmpty()) {
                                                    ToastUtils.showToast(c.context, message)
                                                }
                                            }
                                        }
                                    } else {
                                        val message = response.message
                                        // The toast needs a context and a message with visible
                                        // characters; a message of "  " trims to empty and nothing
                                        // is shown.
                                        if (context != null && message != null && message.trim().isNotEmpty()) {
                                            ToastUtils.showToast(context, message)
                                        }
                                    }
                                } else {
                                    // Reached for any code other than 200, or for 200 with a null
                                    // result.
                                    val message = response.message
                                    if (context != null && message != null && message.trim().isNotEmpty()) {
                                        ToastUtils.showToast(context, message)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                    ViewState.Status.ERROR -> {
                        // ERROR also hides the progress view, so a failed request never leaves the
                        // spinner running.
                        FormatUtils.hideView(((c.binding as ProgressLayoutBinding).progressBinding).progressView)
                        vs.throwable?.let { t ->
                            val context = c.context
                            val message = AppUtils.getErrorMessage(context, t)
                            if (message.trim().isNotEmpty()) {
                                ToastUtils.showToast(context, message)
                            }
                        }
                    }
                    ViewState.Status.LOADING -> {
                        // LOADING is the only status that shows the progress view; SUCCESS and
                        // ERROR both hide it.
                        FormatUtils.makeVisible(((c.binding as ProgressLayoutBinding).progressBinding).progressView)
                    }
                    else -> {
                        val response = data as? BaseResponse<*>
                        response?.message
                    }
                }
            }
            11 -> {
                val vs = value as ViewState<Any?>
                // Kind 11 reads the activity's pending contest and match, and clears the contest
                // once a response or error arrives.
                val c = target as MyJoinedContestActivity
                val data = vs.data
                when (vs.status) {
                    ViewState.Status.SUCCESS -> {
                        FormatUtils.hideView(c.binding.toolbarBinding.progressView)
                        val response = data as? BaseResponse<*>
                        if (response != null) {
                            val responseCode = response.responseCode
                            val context = c.context
                            if (responseCode == 200) {
                                if (c.contest != null) {
                                    // Passes the match GUID, the contest GUID, the contest itself,
                                    // and a JoinContestRoomModel built with true and the contest's
                                    // user data.
                                    ContestRoomLauncher.launch(
                                        context,
                                        c.match?.matchGUID,
                                        c.contest?.contestGUID,
                                        c.contest,
                                        JoinContestRoomModel(true, c.contest?.userData),
                                        true
                                    )
                                }
                            } else {
                                val error = response.message
                                // A non-200 response shows its message only when context and
                                // message exist and the message is not blank.
                                if (context != null && error != null && error.trim().isNotEmpty()) {
                                    ToastUtils.showToast(context, error)
                                }
                            }
                            // The pending contest is cleared after every parsed response,
                            // successful or not. When data is not a BaseResponse, this line is
                            // skipped and the contest stays set.
                            c.contest = null
                        }
                    }
                    ViewState.Status.ERROR -> {
                        FormatUtils.hideView(c.binding.toolbarBinding.progressView)
                        // ERROR clears the pending contest before the message is worked out, so an
                        // error never leaves a contest pending.
                        c.contest = null
                        vs.throwable?.let { t ->
                            val context = c.context
                            val message = AppUtils.getErrorMessage(context, t)
                            if (message.trim().isNotEmpty()) {
                                ToastUtils.showToast(context, message)
                            }
                        }
                    }
                    ViewState.Status.LOADING -> {
                        FormatUtils.makeVisible(c.binding.toolbarBinding.progressView)
                    }
                    else -> {
                        val response = data as? BaseResponse<*>
                        response?.message
                    }
                }
            }
            12 -> {
                val vs = value as ViewState<Any?>
                val c = target as ReferAndEarnActivity
                val data = vs.data
                when (vs.status) {
                    ViewState.Status.SUCCESS -> {
                        FormatUtils.hideView(((c.binding as ReferBinding).progressBinding).progressView)
                        val response = data as? BaseResponse<*>
                        // Only a 200 response with a SignupBonusModel result and a non-empty bonus
                        // changes the activity; any other success leaves bonusAmount as it was.
                        if (response != null && response.responseCode == 200) {
                            val model = response.result as? SignupBonusModel
                            val bonus = model?.signupBonus
                            if (!bonus.isNullOrEmpty()) {
                                val model2 = response.result as? SignupBonusModel
                                // signupBonus is non-empty here, so toString gives its text; the
                                // same value is read a second time through a fresh cast.
                                c.bonusAmount = model2?.signupBonus.toString()
                                // The store-link resource is read from the activity and formatted
                                // with the app's package name.
                                val text = c.getString(StringIds.app_store_link)
                                String.format(text, c.packageName)
                            }
                        }
                    }
                    ViewState.Status.ERROR -> {
                        FormatUtils.hideView(((c.binding as ReferBinding).progressBinding).progressView)
                        vs.throwable?.let { t ->
                            val context = c.context
                            val message = AppUtils.getErrorMessage(context, t)
                            if (message.trim().isNotEmpty()) {
                                // Uses Toast directly with LENGTH_SHORT instead of ToastUtils,
                                // again only for a non-blank message.
                                Toast.makeText(c.context, message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    ViewState.Status.LOADING -> {
                        FormatUtils.makeVisible(((c.binding as ReferBinding).progressBinding).progressView)
                    }
                    else -> {
                        // Unlike kinds 9 to 11, the fallback status here also hides the progress
                        // view.
                        FormatUtils.hideView(((c.binding as ReferBinding).progressBinding).progressView)
                        val response = data as? BaseResponse<*>
                        response?.message
                    }
                }
            }
            13 -> {
                val vs = value as ViewState<Any?>
                // Same handling as kind 12, but for the referral dashboard screen and its own
                // binding type.
                val c = target as ReferralDashboardActivity
                val data = vs.data
                when (vs.status) {
                    ViewState.Status.SUCCESS -> {
                        FormatUtils.hideView(((c.binding as ReferralDashboardBinding).progressBinding).progressView)
                        val response = data as? BaseResponse<*>
                        if (response != null && response.responseCode == 200) {
                            val model = response.result as? SignupBonusModel
                            val bonus = model?.signupBonus
                            if (!bonus.isNullOrEmpty()) {
                                val model2 = response.result as? SignupBonusModel
                                c.bonusAmount = model2?.signupBonus.toString()
                                val text = c.getString(StringIds.app_store_link)
                                String.format(text, c.packageName)
                            }
                        }
                    }
                    ViewState.Status.ERROR -> {
                        FormatUtils.hideView(((c.binding as ReferralDashboardBinding).progressBinding).progressView)
                        vs.throwable?.let { t ->
                            val context = c.context
                            val message = AppUtils.getErrorMessage(context, t)
                            if (message.trim().isNotEmpty()) {
                                Toast.makeText(c.context, message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    ViewState.Status.LOADING -> {
                        FormatUtils.makeVisible(((c.binding as ReferralDashboardBinding).progressBinding).progressView)
                    }
                    else -> {
                        FormatUtils.hideView(((c.binding as ReferralDashboardBinding).progressBinding).progressView)
                        val response = data as? BaseResponse<*>
                        response?.message
                    }
                }
            }
            14 -> {
                val vs = value as ViewState<Any?>
                val c = target as RewardActivity
                val data = vs.data
                when (vs.status) {
                    ViewState.Status.SUCCESS -> {
                        val response = data as? BaseResponse<*>
                        // The progress view is hidden before parsing, so the catch below cannot
                        // leave it visible.
                        FormatUtils.hideView(((c.binding as RewardBinding).progressBinding).progressView)
                        try {
                            if (response != null && response.responseCode == 200) {
                                val activeOffers = (response.result as? RewardsResponseModel)?.activeOffers
                                val activeSize = activeOffers?.size ?: 0
                                // The reward lists are filled when either list has items. For
                                // example, 0 active and 3 inactive offers set the total claim,
                                // hide the available section and show 3 expired rewards.
                                if (activeSize > 0 || ((response.result as? RewardsResponseModel)?.inactiveOffers?.size ?: 0) > 0) {
                                    (c.binding as RewardBinding).totalClaimText.text =
                                        FormatUtils.formatAmount(c.context, (response.result as? RewardsResponseModel)?.totalClaim, false)
                                    val activeOffers2 = (response.result as? RewardsResponseModel)?.activeOffers
                                    // The let runs on a non-null Int, so the test reduces to size
                                    // <= 0; a null list counts as size 0 and hides the section.
                                    if (((activeOffers2?.size ?: 0))?.let { it <= 0 } != false) {
                                        FormatUtils.hideView((c.binding as RewardBinding).lblAvailableReward)
                                        FormatUtils.hideView((c.binding as RewardBinding).mRecyclerViewAvailableReward)
                                    } else {
                                        val result = response.result as? RewardsResponseModel
                                        result?.activeOffers?.let { offers ->
                                            c.availableRewards.clear()
                                            c.availableRewards.addAll(offers)
                                            c.availableRewardAdapter?.notifyDataSetChanged()
                                        }
                                        FormatUtils.makeVisible((c.binding as RewardBinding).lblAvailableReward)
                                        FormatUtils.makeVisible((c.binding as RewardBinding).mRecyclerViewAvailableReward)
                                    }
                                    // The expired section is handled on its own, so one list can
                                    // show while the other is hidden.
                                    val inactiveOffers = (response.result as? RewardsResponseModel)?.inactiveOffers
                                    if (((inactiveOffers?.size ?: 0))?.let { it <= 0 } != false) {
                                        FormatUtils.hideView((c.binding as RewardBinding).lblExpiredReward)
                                        FormatUtils.hideView((c.binding as RewardBinding).mRecyclerViewExpiredReward)
                                    } else {
                                        val result2 = response.result as? RewardsResponseModel
                                        result2?.inactiveOffers?.let { offers ->
                                            c.expiredRewards.clear()
                                            c.expiredRewards.addAll(offers)
                                            c.expiredRewardAdapter?.notifyDataSetChanged()
                                        }
                                        FormatUtils.makeVisible((c.binding as RewardBinding).lblExpiredReward)
                                        FormatUtils.makeVisible((c.binding as RewardBinding).mRecyclerViewExpiredReward)
                                    }
                                    // After the lists are filled, showState gets GONE, GONE and
                                    // the message, and the return skips the call below.
                                    c.showState(View.GONE, View.GONE, response.message)
                                    return
                                }
                            }
                            // Reached when the response is null, its code is not 200, or both
                            // offer lists are empty or missing; all three cases call showState
                            // with VISIBLE, GONE.
                            c.showState(View.VISIBLE, View.GONE, response?.message)
                        } catch (e: Exception) {
                        }
                    }
                    ViewState.Status.ERROR -> {
                        FormatUtils.hideView(((c.binding as RewardBinding).progressBinding).progressView)
                        vs.throwable?.let { t ->
                            c.showState(View.VISIBLE, View.VISIBLE, AppUtils.getErrorMessage(c.context, t))
                        }
                    }
                    ViewState.Status.LOADING -> {
                        FormatUtils.makeVisible(((c.binding as RewardBinding).progressBinding).progressView)
                    }
                    else -> {
                        FormatUtils.hideView(((c.binding as RewardBinding).progressBinding).progressView)
                        val response = data as? BaseResponse<*>
                        response?.message
                    }
                }
            }
            else -> {
                // Every kind not listed above lands here, including 0, 1, 3 to 6, 8 and anything
                // over 14, and each one requires a ViewInvoiceActivity target.
                val vs = value as ViewState<Any?>
                val c = target as ViewInvoiceActivity
                val data = vs.data
                when (vs.status) {
                    ViewState.Status.SUCCESS -> {
                        val response = data as? BaseResponse<*>
                        FormatUtils.hideView(((c.binding as ProgressLayoutBinding).progressBinding).progressView)
                        try {
                            if (response != null) {
                                if (response.responseCode == 200 && response.result != null) {
                                    // The result must itself be a String. Any other result type
                                    // casts to null, counts as empty, and shows the server message
                                    // instead.
                                    val file = response.result as? String
                                    if (!file.isNullOrEmpty()) {
                                        // The invoice URL is stored on the activity before the
                                        // download starts; the non-empty check above means the
                                        // null test below always passes.
                                        c.invoiceUrl = file
                                        if (c.invoiceUrl != null) {
                                            try {
                                                // A null context makes the non-null assertion throw,
                                                // and the inner catch turns that into a toast, so no
                                                // download starts.
                                                val req = Glide.with(c.context!! as Context)
                                                    .downloadOnly()
                                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                                    .load(c.invoiceUrl)
                                                req.into(ImageTargetListener(c, 1))
                                            } catch (e: Exception) {
                                                val message = AppUtils.getErrorMessage(c.context, e)
                                                if (message.trim().isNotEmpty()) {
                                                    ToastUtils.showToast(c.context, message)
                                                }
                                            }
                                        }
                                    } else {
                                        val context = c.context
                                        val message = response.message
                                        // A toast is shown only when context and message exist and
                                        // the message has visible characters.
                                        if (context != null && message != null && message.trim().isNotEmpty()) {
                                            ToastUtils.showToast(context, message)
                                        }
                                    }
                                } else {
                                    // Reached for non-200 codes and for 200 with a null result,
                                    // both of which show the server message.
                                    val context = c.context
                                    val message = response.message
                                    if (context != null && message != null && message.trim().isNotEmpty()) {
                                        ToastUtils.showToast(context, message)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                    ViewState.Status.ERROR -> {
                        // ERROR hides the progress view before turning the throwable into a
                        // message.
                        FormatUtils.hideView(((c.binding as ProgressLayoutBinding).progressBinding).progressView)
                        vs.throwable?.let { t ->
                            val context = c.context
                            val message = AppUtils.getErrorMessage(context, t)
                            if (message.trim().isNotEmpty()) {
                                ToastUtils.showToast(context, message)
                            }
                        }
                    }
                    ViewState.Status.LOADING -> {
                        // LOADING shows the shared progress layout until a SUCCESS or ERROR state
                        // hides it.
                        FormatUtils.makeVisible(((c.binding as ProgressLayoutBinding).progressBinding).progressView)
                    }
                    else -> {
                        val response = data as? BaseResponse<*>
                        response?.message
                    }
                }
            }
        }
    }
}
