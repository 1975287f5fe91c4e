/*
 * Turns view-model state streams into screen updates for the players screen, with the handling
 * picked by a branch number fixed at construction; collectPlayersFlow uses branch 0 for the
 * contest state and collectSharedFlow uses branch 1 for the players load state. Most branches show
 * the shared progress view while loading, hide it on success or error, and toast any non-empty
 * error message. Branch 0 shows the server message with a closing callback, 1 stores the returned
 * user, 2 plays haptic and sound feedback, 3 loads the player list, 4 applies a player pick, 5
 * restarts contest state collection, and the fallback handles a join-room confirmation.
 */
package app.braretor

import android.content.Intent
import android.media.ToneGenerator
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.binding.ActivityPlayersBinding
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.PlayersResponseModel
import com.bridadex.bridadex.models.SelectedPlayerModel
import com.bridadex.bridadex.models.UserJoinRoomConfirmModel
import com.bridadex.bridadex.models.UserModel
import com.bridadex.bridadex.ui.brareTor.BrareTorActivity
import app.format.FormatUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.network.ViewState
import app.lifecycle.StringIds
import app.flow.StringUtils
import app.utils.ToastUtils
import app.utils.AppUtils
import app.viewmodel.ContestPlayersViewModel

// Status ordinals: 1 = success, 2 = error, 3 = loading
class PlayersStateCollector(
    val activity: BrareTorActivity,
    val branch: Int
) : FlowCollector<Any?> {
    /**
     * The value is cast without a check to match the branch. Branch 2 expects a
     * SelectedPlayerModel and every other branch expects a ViewState<BaseResponse<*>>. A mismatch
     * throws ClassCastException and ends the collection.
     */
    override suspend fun emit(value: Any?) {
        // Branch values other than 0 to 5, negative ones included, all land in the join-room
        // confirmation handling at the end.
        when (branch) {
            0 -> {
                val state = value as ViewState<BaseResponse<*>>
                val status = state.status
                val data = state.data
                // Any ordinal outside 1 to 3 reaches the else arm, which only reads the message
                // and changes nothing on screen.
                when (status.ordinal) {
                    1 -> {
                        val binding = activity.binding as ActivityPlayersBinding
                        // The progress view is hidden before the message is read, so it clears
                        // even when no dialog follows.
                        FormatUtils.hideView(binding.progressBinding.progressView as RelativeLayout)
                        if (data != null) {
                            // Any exception while reading the message or building the dialog is
                            // swallowed, and the progress view stays hidden.
                            try {
                                val message = data.message
                                // With a null message no dialog appears, so FinishOnSuccessTask
                                // never runs and the screen stays open whatever the response code.
                                if (message != null) {
                                    val context = activity.context
                                    val ok = activity.getString(StringIds.ok)
                                    // The task gets the same response and checks for code 200
                                    // itself, so a message carried by any other code shows the
                                    // dialog without closing the screen.
                                    ToastUtils.showDialog(
                                        context, message, null, ok, null, false,
                                        FinishOnSuccessTask(data, activity, 0)
                                    )
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                    // Errors are turned into text by AppUtils.getErrorMessage; an empty result
                    // leaves only the hidden progress view, with no toast.
                    2 -> {
                        val binding = activity.binding as ActivityPlayersBinding
                        FormatUtils.hideView(binding.progressBinding.progressView as RelativeLayout)
                        val throwable = state.throwable
                        if (throwable != null) {
                            val context = activity.context
                            val errorMessage = AppUtils.getErrorMessage(context, throwable)
                            if (StringUtils.lengthOf(errorMessage) != 0) {
                                ToastUtils.showToast(context, errorMessage)
                            }
                        }
                    }
                    // Loading only shows the progress view; the success and error arms above hide
                    // it again when the result or error arrives.
                    3 -> {
                        val binding = activity.binding as ActivityPlayersBinding
                        FormatUtils.makeVisible(binding.progressBinding.progressView as RelativeLayout)
                    }
                    else -> {
                        if (data != null) {
                            data.message
                        }
                    }
                }
            }
            // Branch 1 never touches the progress view in any state.
            1 -> {
                val state = value as ViewState<BaseResponse<*>>
                val status = state.status
                val data = state.data
                when (status.ordinal) {
                    1 -> {
                        // The user is saved only for code 200 with a non-null result; the cast is
                        // outside any try, so a result of another type throws out of emit.
                        if (data != null && data.responseCode == 200) {
                            val userModel = data.result as UserModel?
                            if (userModel != null) {
                                val preferenceManager = activity.preferenceManager
                                preferenceManager.saveUser(userModel)
                                // The broadcast goes out after saveUser, so a receiver reacting to
                                // this action reads the user just stored.
                                val broadcastIntent = Intent("android.intent.action.UPDATE_USER_DATA")
                                activity.context.sendBroadcast(broadcastIntent)
                            }
                        }
                    }
                    2 -> {
                        val throwable = state.throwable
                        if (throwable != null) {
                            AppUtils.getErrorMessage(activity.context, throwable)
                        }
                    }
                    3 -> {
                    }
                    else -> {
                        if (data != null) {
                            data.message
                        }
                    }
                }
            }
            2 -> {
                // The pick itself is not read; each emitted model gives one vibration and one
                // tone.
                value as SelectedPlayerModel
                // The activity's lazyValue supplies the Vibrator used for every pick.
                val vibrator = activity.lazyValue.value as Vibrator
                // A one-shot vibration lasting 50 ms.
                val effect = VibrationEffect.createOneShot(50L, -1)
                vibrator.vibrate(effect)
                val toneGenerator = ToneGenerator(5, 100)
                toneGenerator.startTone(24, 150)
                // Each emission builds a new ToneGenerator for a 150 ms tone and releases it 150
                // ms later on the main looper, once the tone has run, so each generator is freed
                // after its own tone.
                Handler(Looper.getMainLooper()).postDelayed({ toneGenerator.release() }, 150L)
            }
            3 -> {
                val state = value as ViewState<BaseResponse<*>>
                val status = state.status
                val data = state.data
                when (status.ordinal) {
                    1 -> {
                        val binding = activity.binding as ActivityPlayersBinding
                        FormatUtils.hideView(binding.progressBinding.progressView as RelativeLayout)
                        if (data != null) {
                            // Success needs code 200 and a non-null result; any other successful
                            // response falls to the toast branch below.
                            if (data.responseCode == 200 && data.result != null) {
                                // substituteMode is set on every good load, while loadSubstitutes
                                // runs only when benchMode was on. With benchMode true, the first
                                // load clears it and calls loadSubstitutes once, and later loads
                                // skip the call.
                                activity.substituteMode = true
                                if (activity.benchMode) {
                                    activity.benchMode = false
                                    activity.loadSubstitutes()
                                }
                                // A result of another type throws ClassCastException here, since
                                // branch 3 has no try around it.
                                val playersResponseModel =
                                    data.result as PlayersResponseModel?
                                if (playersResponseModel != null) {
                                    // The list update runs on the main thread in arrival order, so an
                                    // older list never lands after a newer one. The contest user update
                                    // below is launched right after it, with no ordering between the two.
                                    activity.lifecycleScope.launch {
                                        BrareTorActivity.updatePlayersList(
                                            activity, playersResponseModel
                                        )
                                    }
                                    // The contest user update is launched in the view model's
                                    // scope, so it is tied to the view model rather than to the
                                    // activity lifecycle.
                                    val contestViewModel = activity.mContestViewModel
                                    contestViewModel.viewModelScope.launch {
                                        contestViewModel.updateContestUserData()
                                    }
                                }
                            } else {
                                val context = activity.context
                                val message = data.message
                                // A missing context or an empty message shows nothing; the
                                // progress view was already hidden above.
                                if (context != null && message != null && StringUtils.lengthOf(
                                        message
                                    ) != 0
                                ) {
                                    ToastUtils.showToast(context, message)
                                }
                            }
                        }
                    }
                    2 -> {
                        val binding = activity.binding as ActivityPlayersBinding
                        FormatUtils.hideView(binding.progressBinding.progressView as RelativeLayout)
                        val throwable = state.throwable
                        if (throwable != null) {
                            val context = activity.context
                            val errorMessage = AppUtils.getErrorMessage(context, throwable)
                            if (StringUtils.lengthOf(errorMessage) != 0) {
                                ToastUtils.showToast(context, errorMessage)
                            }
                        }
                    }
                    3 -> {
                        val binding = activity.binding as ActivityPlayersBinding
                        FormatUtils.makeVisible(binding.progressBinding.progressView as RelativeLayout)
                    }
                    else -> {
                        if (data != null) {
                            data.message
                        }
                    }
                }
            }
            4 -> {
                val state = value as ViewState<BaseResponse<*>>
                val status = state.status
                val data = state.data
                when (status.ordinal) {
                    1 -> {
                        val binding = activity.binding as ActivityPlayersBinding
                        FormatUtils.hideView(binding.progressBinding.progressView as RelativeLayout)
                        if (data != null) {
                            // The try covers the casts and dialogs of every code path below; a
                            // throw among them leaves no feedback beyond the hidden progress view.
                            try {
                                // Code 207 shows an error dialog, using the server message when it
                                // is non-empty and the player_selection_time_out_try_again string
                                // otherwise.
                                if (data.responseCode == 207) {
                                    val message = data.message
                                    val message1 = data.message
                                    // Example: a 207 with an empty message gives null here, so the
                                    // dialog shows the string resource; a 207 with a text message
                                    // shows that text.
                                    val errorMessage =
                                        if (message1 != null && message1.length != 0) {
                                            message
                                        } else {
                                            null
                                        }
                                    val displayMessage =
                                        errorMessage ?: activity.getString(StringIds.player_selection_time_out_try_again)
                                    BrareTorActivity.showErrorDialog(activity, displayMessage)
                                } else if ((data.responseCode == 200 || data.responseCode == 206) && data.result != null) {
                                    // Codes 200 and 206 both apply the pick through selectPlayer
                                    // with false, and 206 then also shows its message in a dialog
                                    // when one is present, so a 206 with a null message selects
                                    // silently. A result that is not a SelectedPlayerModel throws
                                    // here and is swallowed by the catch, so nothing is selected
                                    // or shown.
                                    activity.mContestViewModel.selectPlayer(
                                        data.result as SelectedPlayerModel,
                                        false
                                    )
                                    if (data.responseCode == 206) {
                                        val message = data.message
                                        if (message != null) {
                                            BrareTorActivity.showErrorDialog(activity, message)
                                        }
                                    }
                                } else {
                                    val context = activity.context
                                    val message = data.message
                                    // Trimming means a message made only of spaces shows no toast.
                                    if (context != null && message != null && message.trim().length != 0) {
                                        ToastUtils.showToast(context, message)
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                    // Same error path as the other branches: the progress view is hidden, then a
                    // toast appears only for non-empty text.
                    2 -> {
                        val binding = activity.binding as ActivityPlayersBinding
                        FormatUtils.hideView(binding.progressBinding.progressView as RelativeLayout)
                        val throwable = state.throwable
                        if (throwable != null) {
                            val context = activity.context
                            val errorMessage = AppUtils.getErrorMessage(context, throwable)
                            if (StringUtils.lengthOf(errorMessage) != 0) {
                                ToastUtils.showToast(context, errorMessage)
                            }
                        }
                    }
                    3 -> {
                        val binding = activity.binding as ActivityPlayersBinding
                        FormatUtils.makeVisible(binding.progressBinding.progressView as RelativeLayout)
                    }
                    else -> {
                        if (data != null) {
                            data.message
                        }
                    }
                }
            }
            5 -> {
                val state = value as ViewState<BaseResponse<*>>
                val status = state.status
                val data = state.data
                when (status.ordinal) {
                    1 -> {
                        val binding = activity.binding as ActivityPlayersBinding
                        FormatUtils.hideView(binding.progressBinding.progressView as RelativeLayout)
                        if (data != null) {
                            try {
                                // Only code 200 restarts contest state collection; any other code
                                // toasts its non-blank message.
                                if (data.responseCode == 200) {
                                    val contestViewModel = activity.mContestViewModel
                                    contestViewModel.viewModelScope.launch {
                                        // collectContestState runs in a new coroutine in the view
                                        // model's scope, so each 200 response starts one more
                                        // without waiting on earlier ones.
                                        contestViewModel.collectContestState()
                                    }
                                } else {
                                    val context = activity.context
                                    val message = data.message
                                    if (context != null && message != null && message.trim().length != 0) {
                                        ToastUtils.showToast(context, message)
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                    2 -> {
                        val binding = activity.binding as ActivityPlayersBinding
                        FormatUtils.hideView(binding.progressBinding.progressView as RelativeLayout)
                        val throwable = state.throwable
                        if (throwable != null) {
                            val context = activity.context
                            val errorMessage = AppUtils.getErrorMessage(context, throwable)
                            if (StringUtils.lengthOf(errorMessage) != 0) {
                                ToastUtils.showToast(context, errorMessage)
                            }
                        }
                    }
                    3 -> {
                        val binding = activity.binding as ActivityPlayersBinding
                        FormatUtils.makeVisible(binding.progressBinding.progressView as RelativeLayout)
                    }
                    else -> {
                        if (data != null) {
                            data.message
                        }
                    }
                }
            }
            else -> {
                val state = value as ViewState<BaseResponse<*>>
                val status = state.status
                val data = state.data
                when (status.ordinal) {
                    1 -> {
                        val binding = activity.binding as ActivityPlayersBinding
                        FormatUtils.hideView(binding.progressBinding.progressView as RelativeLayout)
                        // The profile reload runs for every success, before data is checked, so it
                        // happens even when data is null or names another contest.
                        val params = HashMap<String, Any?>()
                        params.put("SessionKey", activity.preferenceManager.getSessionKey())
                        params.put("UserGUID", activity.preferenceManager.getUserGuId())
                        // One comma-separated string names every profile field requested, and it
                        // is sent as a single parameter value.
                        params.put(
                            "Params",
                            "ProfileCreationDate,Rating,UserTypeID,UserTypeName,FirstName,MiddleName,LastName,About,About1,About2,Email,Username,Gender,BirthDate,MyFavouriteTeams,Address,Address1,Postal,CountryCode,CountryName,CityName,StateName,PhoneNumber,Website,FacebookURL,TwitterURL,GoogleURL,InstagramURL,LinkedInURL,WhatsApp,ReferralCode,ProfilePic,WalletAmount,WinningAmount,WalletID,CashBonus,TotalCash,Postal,PanStatus,BankStatus,AadharStatus,PhoneStatus,EmailStatus,MediaPAN,MediaBANK,MediaAadhar,PlayingHistory,SessionKey,ContestAdminPercent,WinningAmount,ExtraCash,CountryName,CountryCode,DiscountPoint"
                        )
                        // WithdrawText is sent as the literal Yes alongside the field list.
                        params.put("WithdrawText", "Yes")
                        // collectSharedFlow hands viewModel.loadPlayersState to a branch 1
                        // collector, and that collector is where a UserModel result is saved and
                        // broadcast.
                        activity.viewModel.loadPlayers(params)
                        if (data != null) {
                            try {
                                // Only a confirmation whose contestGUID matches the activity's
                                // sGuid updates the join flag and timer; a confirmation for
                                // another contest is ignored. A result of another type throws and
                                // is swallowed by the catch.
                                val joinRoomConfirmModel = data.result as UserJoinRoomConfirmModel?
                                if (joinRoomConfirmModel?.contestGUID == activity.sGuid) {
                                    // isJoined is set before the timer is updated, so it stays
                                    // true even if the timer update throws.
                                    activity.isJoined = true
                                    // Example: isAllJoin true hides the timer; false puts the
                                    // server message in the timer text and shows the timer only
                                    // when isFrom is false.
                                    val userJoinRoomConfirmModel = data.result as UserJoinRoomConfirmModel?
                                    if (userJoinRoomConfirmModel != null && userJoinRoomConfirmModel.isAllJoin) {
                                        val binding = activity.binding as ActivityPlayersBinding
                                        val txtTimer = binding.txtTimer
                                        FormatUtils.hideView(txtTimer)
                                    } else {
                                        val binding = activity.binding as ActivityPlayersBinding
                                        // A null message sets the timer text to null, which shows
                                        // as empty.
                                        binding.txtTimer.setText(data.message)
                                        val binding2 = activity.binding as ActivityPlayersBinding
                                        val txtTimer = binding2.txtTimer
                                        txtTimer.visibility = if (!activity.isFrom) View.VISIBLE else View.GONE
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                    // Same error path as the branches above.
                    2 -> {
                        val binding = activity.binding as ActivityPlayersBinding
                        FormatUtils.hideView(binding.progressBinding.progressView as RelativeLayout)
                        val throwable = state.throwable
                        if (throwable != null) {
                            val context = activity.context
                            val errorMessage = AppUtils.getErrorMessage(context, throwable)
                            if (StringUtils.lengthOf(errorMessage) != 0) {
                                ToastUtils.showToast(context, errorMessage)
                            }
                        }
                    }
                    // Loading shows the progress view, and the success and error arms of this
                    // branch hide it again.
                    3 -> {
                        val binding = activity.binding as ActivityPlayersBinding
                        FormatUtils.makeVisible(binding.progressBinding.progressView as RelativeLayout)
                    }
                    else -> {
                        if (data != null) {
                            data.message
                        }
                    }
                }
            }
        }
    }
}
