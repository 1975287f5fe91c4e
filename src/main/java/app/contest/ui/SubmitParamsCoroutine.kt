/*
 * Starts collectLatestLoader with the given parameter map on the activity's view model.
 */
package app.contest.ui

import androidx.lifecycle.viewModelScope
import app.viewmodel.collectLatestLoader
import com.bridadex.bridadex.ui.myJoinedContest.MyJoinedContestActivity
import kotlinx.coroutines.launch

class SubmitParamsCoroutine(
    private val activity: MyJoinedContestActivity,
    private val paramMap: HashMap<String, Any?>
) {

    fun submitParams() {
        val viewModel = activity.mContestViewModel
        // Launched in viewModelScope, so submitParams returns immediately and the work is
        // cancelled when the view model is cleared.
        viewModel.viewModelScope.launch { collectLatestLoader(viewModel, paramMap) }
    }
}
