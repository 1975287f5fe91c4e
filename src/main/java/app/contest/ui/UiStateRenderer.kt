/*
 * Maps a paging load state onto the activity's views: a progress indicator while refreshing, and
 * an error layout when refresh fails, whose retry button and text depend on the error type.
 */
package app.contest.ui

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.utils.AppUtils
import com.bridadex.bridadex.ui.myJoinedContest.MyJoinedContestActivity
import java.io.IOException
import retrofit2.HttpException

class UiStateRenderer(
    private val activity: MyJoinedContestActivity
) {

    suspend fun render(state: CombinedLoadStates) {
        val binding = activity.binding

        // Only the refresh state drives these two views; append and prepend loads never show them.
        binding.toolbarBinding.progressView.visibility =
            if (state.refresh is LoadState.Loading) View.VISIBLE else View.GONE

        binding.contentBinding.noInternetLayout.visibility =
            if (state.refresh is LoadState.Error) View.VISIBLE else View.GONE

        if (state.refresh is LoadState.Error) {
            val error = state.refresh as LoadState.Error
            val throwable = error.error
            val exception = throwable as Exception

            // Network and HTTP failures get a retry button and the AppUtils message; any other
            // exception hides retry and shows its own message, which may be null.
            if (exception is HttpException || exception is IOException) {
                binding.contentBinding.btnRetry.visibility = View.VISIBLE
                binding.contentBinding.errorText.text =
                    AppUtils.getErrorMessage(activity.context, throwable)
            } else {
                binding.contentBinding.btnRetry.visibility = View.GONE
                binding.contentBinding.errorText.text = throwable.message
            }
        }

        val append = state.append
        if (append is LoadState.Error) {
            append.error.toString()
        }
        val prepend = state.prepend
        if (prepend is LoadState.Error) {
            prepend.error.toString()
        }
    }
}
