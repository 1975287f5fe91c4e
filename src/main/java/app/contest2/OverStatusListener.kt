package app.contest2

import android.util.Log
import com.google.gson.Gson
import io.socket.emitter.Emitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles update-over-status. The app has no model for its payload, so Gson's plain parse of it
 * (a map for a JSON object) goes to overStatus; bad payloads are dropped.
 */
class OverStatusListener(private val owner: SocketManager) : Emitter.Listener {
    override fun call(vararg p0: Any?) {
        Log.d(owner.tag, "ON_UPDATE_OVER_STATUS: ${p0[0]}")
        try {
            val json = p0[0].toString()
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    Gson().fromJson(json, Any::class.java)?.let { owner.overStatus.emit(it) }
                } catch (_: Exception) { }
            }
        } catch (_: Exception) { }
    }
}
