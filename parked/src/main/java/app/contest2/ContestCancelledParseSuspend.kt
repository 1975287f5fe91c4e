package app.contest2

import com.google.gson.Gson
import com.bridadex.bridadex.models.ContestCancelledModel
import java.lang.reflect.Type

/**
 * contestId is parsed as JSON. Empty input gives null and malformed input is swallowed; neither
 * emits.
 */
suspend fun ContestViewModel.contestCancelledParseSuspend(contestId: String) {
    try {
        val itemType: Type = ContestCancelledType().getType()
        val response: ContestCancelledModel? =
            Gson().fromJson(contestId, itemType)
        if (response != null) {
            contestCancelledFlow.emit(response)
        }
    } catch (e: Exception) {
        // unparsable payloads are ignored
    }
}
