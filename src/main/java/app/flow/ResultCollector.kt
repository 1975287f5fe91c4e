/*
 * Routes each value emitted by a Kotlin flow to one of three screens and updates that screen's
 * views from it. The kind chosen at construction decides both how target is cast and which branch
 * runs. Each value is cast to a ViewState and dispatched on the ordinal of its status. Ordinal 1
 * applies response data, 2 reports a throwable or response message, and 3 shows progress. The
 * leaderboard branch fills the activity's two player lists and its header views. The notification
 * and reward branches hand records to the activity's pagination helper or paging listener.
 */
package app.flow

import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.binding.LeaderboardBinding
import app.utils.AppUtils.getErrorMessage
import app.format.FormatUtils.Companion.createInitialsAvatar
import app.format.FormatUtils.Companion.getInitials
import app.format.hide
import app.format.visible
import app.network.ViewState
import app.utils.AppUtils.loadImageWithDrawable as displayImage
import app.utils.AppUtils.formatDecimal
import com.bridadex.bridadex.R
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.LeaderboardModel
import com.bridadex.bridadex.models.NotificationResponseModel
import com.bridadex.bridadex.models.RewardHistoryResponseModel
import com.bridadex.bridadex.ui.leaderboard.LeaderboardActivity
import com.bridadex.bridadex.ui.notifications.NotificationsActivity
import com.bridadex.bridadex.ui.reward.RewardHistoryActivity
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal

/**
 * A collector is bound to one kind and one target for its lifetime. A target whose class does not
 * match the kind's branch makes emit fail with a ClassCastException at the first value.
 */
class ResultCollector(
    val kind: Int,
    val target: Any,
    val source: Any,
) : FlowCollector<Any?> {
    /**
     * Kinds 6 and 8 each have their own branch, and any other kind falls into the reward history
     * branch at the end.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            6 -> run {
                // Every branch assumes the flow emits ViewState objects, so any other value throws
                // here.
                val viewState = value as ViewState<*>
                val activity = target as LeaderboardActivity
                val responseData = viewState.data
                // The status is matched by ordinal position rather than by constant, so reordering
                // the status enum changes which branch handles each value.
                when (viewState.status.ordinal) {
                    1 -> {
                        (activity.binding as LeaderboardBinding).stateHolder.progressView.hide()
                        // The unchecked cast lets a null response through, and then data and the
                        // message both become null below.
                        val baseResponse = responseData as BaseResponse<LeaderboardModel>?
                        try {
                            val data = baseResponse?.result
                            activity.leaderboardModel = data
                            // A null result still gets stored in leaderboardModel, and only the
                            // message state is changed.
                            if (data == null) {
                                activity.showMessageState(0, 8, baseResponse?.message)
                            } else {
                                activity.showMessageState(8, 8, baseResponse?.message)
                                // Both lists are cleared before refilling, so a repeated emission
                                // replaces the previous leaderboard instead of appending to it.
                                val list = activity.players
                                list.clear()
                                val list2 = activity.currentUserPlayers
                                list2.clear()

                                val leaderboardModel = activity.leaderboardModel
                                val list3 = leaderboardModel?.userData

                                // Despite its name, userGUID holds the first player entry whose
                                // GUID equals the stored user GUID. It is null when userData is
                                // null or nothing matches.
                                val userGUID = list3?.firstOrNull {
                                    it.userGUID == activity.preferenceManager.getUserGuid()
                                }

                                list.add(userGUID)
                                activity.playersAdapter?.notifyDataSetChanged()
                                val binding = activity.binding as LeaderboardBinding
                                // Both a null and an empty first name show "-".
                                binding.txtUserName.text = userGUID?.firstName?.takeIf { it.isNotEmpty() } ?: "-"
                                binding.txtTotalPoints.text =
                                    formatDecimal(userGUID?.totalPoints?.toBigDecimalOrNull() ?: BigDecimal.ZERO)
                                val context = activity.context
                                // The takeIf check overrides the "null" string that toString would
                                // give for a missing name. For example, a first name of "" or null
                                // yields "-".
                                val initials = userGUID?.firstName?.let { getInitials(it) }.toString()
                                    .takeIf { !userGUID?.firstName.isNullOrEmpty() } ?: "-"
                                val backgroundColor = ContextCompat.getColor(context, R.color.colorGreen)
                                val textColor = ContextCompat.getColor(context, R.color.textColorBlack)
                                val textSize =
                                    context.resources.getDimensionPixelSize(R.dimen._15sdp).toFloat()
                                val typeface = ResourcesCompat.getFont(context, R.font.albert_sans_bold)

                                // The avatar is drawn from the initials in green with black bold
                                // text at the _15sdp size. It is passed as a drawable to
                                // displayImage together with profilePic.
                                val avatarBitmap = createInitialsAvatar(
                                    context,
                                    initials,
                                    backgroundColor,
                                    textColor,
                                    textSize,
                                    typeface,
                                )

                                displayImage(
                                    context,
                                    userGUID?.profilePic,
                                    BitmapDrawable(
                                        activity.resources,
                                        avatarBitmap
                                    ),
                                    binding.imgProfile,
                                )

                                binding.let {
                                    // Comparing with true treats a null isWinner the same as
                                    // false.
                                    if (userGUID?.isWinner == true) {
                                        it.imgWinner.visible()
                                        it.txtUserName.setTextColor(
                                            ContextCompat.getColor(context, R.color.textColorYellow)
                                        )
                                        it.txtUserName.typeface =
                                            ResourcesCompat.getFont(context, R.font.albert_sans_bold)
                                        // In the winner case, txtResult is not set here and is
                                        // left to showWinningMessage. Only the other branch writes
                                        // the red consolation text.
                                        activity.showWinningMessage(userGUID)
                                    } else {
                                        it.imgWinner.hide()
                                        it.txtUserName.setTextColor(
                                            ContextCompat.getColor(context, R.color.textColorWhite)
                                        )
                                        it.txtUserName.typeface =
                                            ResourcesCompat.getFont(context, R.font.albert_sans_regular)
                                        it.txtResult.text = activity.getString(
                                            R.string.losses_build_champions_shake_it_off_gear_up_and_come_back_swinging
                                        )
                                        it.txtResult.setTextColor(
                                            ContextCompat.getColor(context, R.color.textColorRed)
                                        )
                                    }
                                }

                                // This list holds every other player in the original order. When
                                // userData is null it is null too, and list2 then stays empty.
                                val userList = leaderboardModel?.userData?.filter { model ->
                                    model.userGUID != activity.preferenceManager.getUserGuid()
                                }?.toMutableList()

                                userList?.let { currentUserPlayers ->
                                    list2.addAll(currentUserPlayers)
                                    activity.currentUserAdapter?.notifyDataSetChanged()
                                    // bindPlayer runs now and again after the RecyclerView's
                                    // queued post. The second call sees the adapter after it has
                                    // processed the new data.
                                    activity.bindPlayer(0, false)

                                    val recyclerView = binding.mRecyclerView
                                    recyclerView.post {
                                        activity.bindPlayer(0, false)
                                    }
                                    // The delayed call runs after the synchronous
                                    // createIndicators(list2.size) below, 300 ms later.
                                    if (currentUserPlayers.size > 1) {
                                        binding.mRecyclerView.postDelayed({
                                            activity.createIndicators(0)
                                        }, 300)
                                    }
                                }
                                // Indicators are built for every other player, but they are shown
                                // only when there are at least two. For example, a size of 1 gives
                                // GONE.
                                activity.createIndicators(list2.size)
                                binding.layIndicators.visibility =
                                    if (list2.size > 1) View.VISIBLE else View.GONE
                                // The match status is compared case-insensitively, so "pending"
                                // also hides the points.
                                binding.layPoints.visibility =
                                    if (activity.matchStatus.equals("Pending", ignoreCase = true)) View.GONE else View.VISIBLE
                                binding.txtResult.visibility =
                                    if (activity.isResultScreen) View.VISIBLE else View.GONE
                            }
                        } catch (e: Exception) {
                            // Failures while binding the leaderboard are ignored
                        }
                    }

                    // A throwable takes priority, and its message comes from getErrorMessage.
                    // Without one, the response's own message is shown, or null if there is no
                    // response.
                    2 -> {
                        (activity.binding as LeaderboardBinding).stateHolder.progressView.hide()
                        val throwable = viewState.throwable
                        if (throwable != null) {
                            activity.showMessageState(0, 0, getErrorMessage(activity.context, throwable))
                        } else {
                            activity.showMessageState(0, 0, (responseData as BaseResponse<*>?)?.message)
                        }
                    }

                    // Progress is only shown here, and the other status branches hide it again.
                    3 -> {
                        (activity.binding as LeaderboardBinding).stateHolder.progressView.visible()
                    }
                }
            }

            8 -> run {
                val viewState = value as ViewState<*>
                val activity = target as NotificationsActivity
                val responseData = viewState.data
                when (viewState.status.ordinal) {
                    1 -> {
                        // The records are reported as present when at least one exists. An empty
                        // or missing list passes false, and a missing message passes "".
                        activity.paginationHelper?.setProgressVisibility(View.GONE)
                        val baseResponse = responseData as BaseResponse<NotificationResponseModel>?
                        activity.paginationHelper?.onDataLoaded(
                            (baseResponse?.result?.records?.size ?: 0) > 0,
                            baseResponse?.result?.records,
                            baseResponse?.message ?: ""
                        )
                    }

                    2 -> {
                        activity.paginationHelper?.setProgressVisibility(View.GONE)
                        val throwable = viewState.throwable
                        if (throwable != null) {
                            getErrorMessage(activity.context, throwable)
                            // The return leaves emit entirely, so onDataLoaded below is skipped
                            // after onError. When paginationHelper is null, the code falls
                            // through, and the null-safe calls below do nothing.
                            activity.paginationHelper?.let {
                                it.onError(throwable)
                                return
                            }
                        }
                        val baseResponse = responseData as BaseResponse<NotificationResponseModel>?
                        activity.paginationHelper?.onDataLoaded(false, null, (baseResponse?.message).toString())
                    }

                    3 -> {
                        // The pagination helper is responsible for showing progress while a page
                        // loads.
                        activity.paginationHelper?.setProgressVisibility(View.VISIBLE)
                    }

                    else -> {
                        // Any other status ordinal just hides progress.
                        activity.paginationHelper?.setProgressVisibility(View.GONE)
                        (responseData as BaseResponse<*>?)?.message
                    }
                }
            }

            else -> run {
                // Kinds other than 6 and 8 must be given a RewardHistoryActivity target.
                val viewState = value as ViewState<*>
                val activity = target as RewardHistoryActivity
                when (viewState.status.ordinal) {
                    1 -> {
                        val responseModel =
                            (viewState.data as BaseResponse<RewardHistoryResponseModel>?)
                        activity.pagingListener?.setProgressVisibility(View.GONE)
                        // The success path mirrors notifications: a non-empty records list signals
                        // data, and a missing message becomes "".
                        activity.pagingListener?.onDataLoaded(
                            (responseModel?.result?.records?.size ?: 0) > 0,
                            responseModel?.result?.records,
                            responseModel?.message ?: ""
                        )
                    }

                    2 -> {
                        activity.pagingListener?.setProgressVisibility(View.GONE)
                        val throwable = viewState.throwable
                        if (throwable != null) {
                            getErrorMessage(activity.context, throwable)
                            // As with notifications, the return after onError skips the
                            // onDataLoaded call with an empty page.
                            activity.pagingListener?.let {
                                it.onError(throwable)
                                return
                            }
                        }
                        // Here toString is applied after the safe call, so a null response or
                        // message also becomes "null".
                        activity.pagingListener?.onDataLoaded(
                            false,
                            null,
                            (viewState.data as BaseResponse<*>?)?.message.toString()
                        )
                    }

                    3 -> {
                        // Progress is shown here, and the other status branches hide it.
                        activity.pagingListener?.setProgressVisibility(View.VISIBLE)
                    }

                    else -> {
                        // Any other status ordinal just hides progress.
                        activity.pagingListener?.setProgressVisibility(View.GONE)
                        (viewState.data as BaseResponse<*>?)?.message
                    }
                }
            }
        }
    }
}
