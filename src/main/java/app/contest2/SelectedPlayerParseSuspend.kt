/*
 * Decodes the string argument as a SelectedPlayerModel with Gson and emits it on roomStatusEvents,
 * where the emit call may suspend the caller; null results and every exception are discarded.
 */
package app.contest2

import com.google.gson.Gson
import com.bridadex.bridadex.models.SelectedPlayerModel
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

suspend fun SocketManager.selectedPlayerParseSuspend(contestId: String) {
    try {
        val itemType: Type = object : TypeToken<SelectedPlayerModel>() {}.type
        val response: SelectedPlayerModel? =
            Gson().fromJson(contestId, itemType)
        if (response != null) {
            roomStatusEvents.emit(response)
        }
    } catch (e: Exception) {
        // unparsable payloads are ignored
    }
}
