/*
 * Decodes a selection time-out socket message and forwards it to errorEvents rather than
 * messagesFlow or winnerEvents.
 */
package app.contest2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridadex.bridadex.models.SelectionTimeOutModel

suspend fun SocketManager.parseSelectionTimeOut(socketResponse: String) {
    // Parse and emit failures are caught and ignored, so bad input emits nothing.
    try {
        val response = Gson().fromJson<SelectionTimeOutModel?>(
            socketResponse,
            object :
                TypeToken<SelectionTimeOutModel>() {}.type
        )
        response?.let {
            errorEvents.emit(it)
        }
    } catch (e: Exception) {

    }
}
