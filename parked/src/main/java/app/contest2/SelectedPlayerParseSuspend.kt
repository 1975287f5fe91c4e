package app.contest2

import com.google.gson.Gson
import com.bridadex.bridadex.models.SelectedPlayerModel
import java.lang.reflect.Type

/**
 * contestId is parsed as JSON. Empty input yields null, and malformed input is swallowed; neither
 * emits.
 */
suspend fun ContestViewModel.selectedPlayerParseSuspend(contestId: String) {
    try {
        val itemType: Type = SelectedPlayerType().getType()
        val response: SelectedPlayerModel? =
            Gson().fromJson(contestId, itemType)
        if (response != null) {
            selectedPlayerFlow.emit(response)
        }
    } catch (e: Exception) {
        // unparsable payloads are ignored
    }
}
