package app.contest2

import android.content.Context
import app.utils.AppPreferences
import com.bridadex.bridadex.models.TimerUpdateModel
import io.socket.client.Socket
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Bridges socket events into flows; socket must be assigned before registerListeners is called.
 */
class SocketManager(preferenceManager: AppPreferences, context: Context) {
    lateinit var socket: Socket
    private val tag = SocketManager::class.java.simpleName

    /**
     * Read by unregisterListeners: teardown only happens while this is true.
     */
    private val connectionFlow = MutableStateFlow(false)
    val connectionState = connectionFlow

    // Over events
    private val _overStatus = MutableSharedFlow<Any>(extraBufferCapacity = 100)
    val overStatus = _overStatus

    // Contest events
    private val _contestStatus = MutableSharedFlow<Any>(extraBufferCapacity = 100)
    val contestStatus = _contestStatus

    private val _newContest = MutableSharedFlow<Any>(extraBufferCapacity = 100)
    val newContest = _newContest

    private val _newPlayer = MutableSharedFlow<Any>(extraBufferCapacity = 100)
    val newPlayer = _newPlayer

    private val _removedPlayer = MutableSharedFlow<Any>(extraBufferCapacity = 100)
    val removedPlayer = _removedPlayer

    private val _changeTurn = MutableSharedFlow<Any>(extraBufferCapacity = 100)
    val changeTurn = _changeTurn

    private val _timerUpdate = MutableSharedFlow<TimerUpdateModel>(extraBufferCapacity = 100)
    val timerUpdate = _timerUpdate

    private val _selectionTimeout = MutableSharedFlow<Any>(extraBufferCapacity = 100)
    val selectionTimeout = _selectionTimeout

    private val _cancelContest = MutableSharedFlow<Any>(extraBufferCapacity = 100)
    val cancelContest = _cancelContest

    // Listeners
    private val connectListener = SocketListener(this, 0)
    private val contestStatusListener = SocketListener(this, 4)
    private val newContestListener = SocketListener(this, 5)
    private val newPlayerListener = SocketListener(this, 6)
    private val removedPlayerListener = SocketListener(this, 7)
    private val changeTurnListener = SocketListener(this, 8)
    private val confirmJoinRoomListener = SocketListener(this, 9)
    private val timerUpdateListener = SocketListener(this, 10)
    private val selectionTimeoutListener = SocketListener(this, 11)
    private val cancelContestListener = SocketListener(this, 1)
    private val overStatusListener = OverStatusListener()

    fun registerListeners() {
        // Clears handlers from a previous connection first, when connected, so events are not
        // delivered twice.
        unregisterListeners()
        socket.run {
            on("connect_error", SocketListener(this@SocketManager, 2))
            on("disconnect", SocketListener(this@SocketManager, 3))
        }
        socket.on("connect", connectListener)
        socket.on("update-over-status", overStatusListener)
        socket.on("update-contest-status", contestStatusListener)
        socket.on("add-new-contest", newContestListener)
        socket.on("add-new-player", newPlayerListener)
        socket.on("removed-player", removedPlayerListener)
        socket.on("change-turn", changeTurnListener)
        socket.on("confirm-join-room", confirmJoinRoomListener)
        socket.on("timer_update", timerUpdateListener)
        socket.on("selection-timeout", selectionTimeoutListener)
        socket.on("cancel-contest", cancelContestListener)
        // Connecting after every handler is attached keeps the connect event and early messages
        // from being missed.
        socket.connect()
    }

    fun unregisterListeners() {
        // This does nothing until the socket is initialized and connected, so it may be called
        // before registration.
        if (connectionFlow.value && this::socket.isInitialized) {
            socket.off("connect")
            socket.off("update-over-status")
            socket.off("update-contest-status")
            socket.off("add-new-contest")
            socket.off("confirm-join-room")
            socket.off("timer_update")
            socket.off("selection-timeout")
            socket.off("cancel-contest")
            socket.disconnect()
        }
    }
}
