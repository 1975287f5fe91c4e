package app.viewmodel

import java.util.HashMap
import kotlinx.coroutines.flow.catch

/**
 * catch only handles repository flow errors, not ones thrown by onWinningBreakupResult.
 */
internal suspend fun observeSelectionLoad(cv: ContestViewModel, params: HashMap<String, Any>) {
    cv.repository.getWinningBreakup(params)
        .catch { error -> onWinningBreakupError(cv, error) }
        .collect { result -> onWinningBreakupResult(cv, result) }
}
