/*
 * Routes socket.io events to SocketManager by an index fixed at construction. Connect and
 * disconnect set owner.connected, and the error case only logs. Every other case stringifies the
 * first argument and hands it to a parser or flow in a fresh coroutine on the IO dispatcher, so
 * call returns without waiting for that work.
 */
package app.contest2

import android.util.Log
import io.socket.emitter.Emitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SocketListener(private val owner:SocketManager, private val index:Int):
    Emitter.Listener{
    override fun call(vararg p0: Any?) {
        // Index 0 means connect, 2 error and 3 disconnect; 1, 4 to 10 and every unmatched value
        // treat p0[0] as the payload.
        when(index){
            0-> {
                Log.d(owner.tag, "ON_CONNECT")
                // Index 3 sets this back to false, so connected reflects the latest connect or
                // disconnect event.
                owner.connected.value = true
            }
            1->{
                Log.d(owner.tag, "ON_CANCEL_CONTEST: ${p0[0]}")
                try {
                    val json = p0[0].toString()
                    // Each event gets its own scope and launch, so successive events run
                    // concurrently and may finish out of order; the try covers only reading p0[0]
                    // and starting the coroutine, not the parsing.
                    CoroutineScope(Dispatchers.IO).launch {
                        owner.contestCancelledParseSuspend(json)
                    }
                } catch (_: Exception) { }
            }
            // Logs all arguments without parsing; no state changes on error.
            2-> Log.d(owner.tag, "${p0.contentToString()} Error..")
            3->{
                Log.d(owner.tag, "ON_DISCONNECT")
                owner.connected.value = false
            }
            4->{
                // Unlike the other payload cases, this one is not logged first.
                try {
                    val json = p0[0].toString()
                    CoroutineScope(Dispatchers.IO).launch {
                        owner.parseContestModel(json)
                    }
                } catch (_: Exception) { }
            }
            5-> {
                Log.d(owner.tag, "ON_ADD_NEW_CONTEST: ${p0[0]}")
                try {
                    val json = p0[0].toString()
                    CoroutineScope(Dispatchers.IO).launch {
                        // addContestTask decodes a contest array and emits it on owner.eventsFlow,
                        // silently dropping null or malformed input.
                        addContestTask(json,owner)
                    }
                } catch (_: Exception) { }
            }
            6-> {
                Log.d(owner.tag, "ON_ADD_NEW_PLAYER: ${p0[0]}")
                try {
                    val json = p0[0].toString()
                    CoroutineScope(Dispatchers.IO).launch {
                        owner.selectedPlayerParseSuspend(json)
                    }
                } catch (_: Exception) { }
            }
            7->{
                Log.d(owner.tag, "ON_REMOVE_PLAYER: ${p0[0]}")
                try {
                    val json = p0[0].toString()
                    CoroutineScope(Dispatchers.IO).launch {
                        owner.parseSelectedPlayer(json)
                    }
                } catch (_: Exception) { }
            }
            8->{
                Log.d(owner.tag, "ON_CHANGE_TURN: ${p0[0]}")
                try {
                    val json = p0[0].toString()
                    CoroutineScope(Dispatchers.IO).launch {
                        ChangeTurnFlow(json,owner)
                    }
                } catch (_: Exception) { }
            }
            9->{
                Log.d(owner.tag, "ON_CONFIRM_JOIN_ROOM: ${p0[0]}")
                try {
                    val json = p0[0].toString()
                    CoroutineScope(Dispatchers.IO).launch {
                        JoinRoomConfirmFlow (json,owner)
                    }
                } catch (_: Exception) { }
            }
            10->{
                Log.d(owner.tag, "ON_TIMER_UPDATE: ${p0[0]}")
                try {
                    val json = p0[0].toString()
                    CoroutineScope(Dispatchers.IO).launch {
                        owner.emitTimerUpdate(json)
                    }
                } catch (_: Exception) { }
            }
            else->{
                // Reached for any index outside 0 to 10, so every unlisted index is handled as a
                // time-out.
                Log.d(owner.tag, "ON_TIME_OUT: ${p0[0]}")
                try {
                    val json = p0[0].toString()
                    CoroutineScope(Dispatchers.IO).launch {
                        owner.parseSelectionTimeOut(json)
                    }
                } catch (_: Exception) { }
            }
        }
    }
}
