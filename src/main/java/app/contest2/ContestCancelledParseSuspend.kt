/*
 * Parses the string argument as JSON into a ContestCancelledModel and emits it on errorsFlow; a
 * null result, or any exception from parsing or emitting, is dropped silently.
 */
package app.contest2

import com.google.gson.Gson
import com.bridadex.bridadex.models.ContestCancelledModel
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

suspend fun SocketManager.contestCancelledParseSuspend(contestId: String) {
    try {
        val itemType: Type = object : TypeToken<ContestCancelledModel>() {}.type
        val response: ContestCancelledModel? =
            Gson().fromJson(contestId, itemType)
        if (response != null) {
            errorsFlow.emit(response)
        }
    } catch (e: Exception) {
        // unparsable payloads are ignored
    }
}
