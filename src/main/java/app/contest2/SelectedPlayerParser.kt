/*
 * Decodes a socket message into a SelectedPlayerModel and forwards it to winnerEvents.
 */
package app.contest2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridadex.bridadex.models.SelectedPlayerModel

suspend fun SocketManager.parseSelectedPlayer(socketResponse: String) {
    // Any exception, from parsing or from emit, is caught and dropped, so a bad message emits
    // nothing.
    try {
        val response = Gson().fromJson<SelectedPlayerModel?>(
            socketResponse,
            object :
                TypeToken<SelectedPlayerModel>() {}.type
        )
        response?.let {
            winnerEvents.emit(it)
        }
    } catch (e: Exception) {

    }
}
