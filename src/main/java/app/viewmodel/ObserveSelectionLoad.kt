package app.viewmodel

import app.contest2.getWinningBreakup
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/**
 * catch only handles repository flow errors, not ones thrown by PrimarySuccessCollector.
 */
internal suspend fun observeSelectionLoad(cv: ContestViewModel, params: HashMap<String, Any?>) {
    cv.repository.getWinningBreakup(params)
        .flowOn(Dispatchers.IO)
        .catch { ErrorStateLambdaB(cv, null, 5).invoke(this, it, null) }
        .collect(PrimarySuccessCollector(cv, 5))
}
