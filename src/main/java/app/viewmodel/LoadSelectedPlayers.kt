/*
 * Hands the current players response to mapSelectedPlayers on Dispatchers.Default, and returns
 * quietly when no response or result exists yet.
 */
package app.viewmodel

import com.bridadex.bridadex.models.ContestModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadSelectedPlayers(cv: ContestViewModel, filtered: ContestModel) {
    try {
        val response = cv.playersResponseState.value.data?.result ?: return
        withContext(Dispatchers.Default) {
            mapSelectedPlayers(response, cv, filtered)
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so it still stops the coroutine, and only other exceptions are
        // dropped.
        throw e
    } catch (e: Exception) {
        // A failed update leaves the contest list as it was.
    }
}
