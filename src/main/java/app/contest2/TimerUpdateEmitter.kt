/*
 * Parses a timer-update JSON string with Gson and emits the model into timerEvents; a null result
 * or any parse exception is dropped without emitting.
 */
package app.contest2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridadex.bridadex.models.TimerUpdateModel

suspend fun SocketManager.emitTimerUpdate(json: String) {
    try {
        val type = object : TypeToken<TimerUpdateModel>() {}.type
        val model = Gson().fromJson<TimerUpdateModel>(json, type) ?: return
        timerEvents.emit(model)
    } catch (_: Exception) {
        // ignore malformed payloads
    }
}
