/*
 * Registers one handler per named socket event and routes event payloads into shared flows that
 * other code collects. connect clears old handlers, attaches connect_error, disconnect, connect
 * and ten event handlers, then opens the socket; unregisterListeners detaches the connect and
 * event handlers and disconnects while connected is true. Each flow's public property is the same
 * mutable object, so outside code such as emitTimerUpdate can emit into it.
 */
package app.contest2

import android.content.Context
import app.utils.AppPreferences
import com.bridadex.bridadex.models.ChangeTurnModel
import com.bridadex.bridadex.models.ContestCancelledModel
import com.bridadex.bridadex.models.ContestModel
import com.bridadex.bridadex.models.SelectedPlayerModel
import com.bridadex.bridadex.models.SelectionTimeOutModel
import com.bridadex.bridadex.models.TimerUpdateModel
import com.bridadex.bridadex.models.UserJoinRoomConfirmModel
import io.socket.client.Socket
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Bridges socket events into flows; socket must be assigned before connect is called.
 */
class SocketManager(preferenceManager: AppPreferences, context: Context) {
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException; connect has no
     * guard for that, unlike unregisterListeners.
     */
    lateinit var socket: Socket
    val tag = SocketManager::class.java.simpleName

    /**
     * Read by unregisterListeners: disconnecting only happens while this is true.
     */
    val connected = MutableStateFlow(false)
    /**
     * connectionState is the same MutableStateFlow as connected, not a read-only view, so a write
     * through either is seen by both.
     */
    val connectionState = connected

    // Over events
    private val _overStatus = MutableSharedFlow<Any>(extraBufferCapacity = 100)
    /**
     * With no replay, values emitted while nobody collects are lost; extraBufferCapacity 100 lets
     * emit return without suspending until 100 values queue behind the slowest collector.
     */
    val overStatus = _overStatus

    // Contest events
    private val _contestStatus = MutableSharedFlow<ContestModel>(extraBufferCapacity = 100)
    /**
     * Every public flow below is the same object as the private one above it, so the public name
     * is the one to collect or emit into.
     */
    val messagesFlow = _contestStatus

    private val _newContest = MutableSharedFlow<ArrayList<ContestModel>>(extraBufferCapacity = 100)
    val eventsFlow = _newContest

    private val _newPlayer = MutableSharedFlow<SelectedPlayerModel>(extraBufferCapacity = 100)
    val roomStatusEvents = _newPlayer

    private val _removedPlayer = MutableSharedFlow<SelectedPlayerModel>(extraBufferCapacity = 100)
    val winnerEvents = _removedPlayer

    private val _changeTurn = MutableSharedFlow<ChangeTurnModel>(extraBufferCapacity = 100)
    val chatEvents = _changeTurn

    private val _joinRoomConfirm = MutableSharedFlow<UserJoinRoomConfirmModel>(extraBufferCapacity = 100)
    val playerJoinedEvents = _joinRoomConfirm

    private val _timerUpdate = MutableSharedFlow<TimerUpdateModel>(extraBufferCapacity = 100)
    val timerEvents = _timerUpdate

    private val _selectionTimeout = MutableSharedFlow<SelectionTimeOutModel>(extraBufferCapacity = 100)
    val errorEvents = _selectionTimeout

    private val _cancelContest = MutableSharedFlow<ContestCancelledModel>(extraBufferCapacity = 100)
    val errorsFlow = _cancelContest

    // Listeners
    private val connectListener = SocketListener(this, 0)
    /**
     * Each SocketListener gets this manager and an integer code; across these fields and connect,
     * codes 0 to 11 are each used once.
     */
    private val contestStatusListener = SocketListener(this, 4)
    private val newContestListener = SocketListener(this, 5)
    private val newPlayerListener = SocketListener(this, 6)
    private val removedPlayerListener = SocketListener(this, 7)
    private val changeTurnListener = SocketListener(this, 8)
    private val confirmJoinRoomListener = SocketListener(this, 9)
    private val timerUpdateListener = SocketListener(this, 10)
    private val selectionTimeoutListener = SocketListener(this, 11)
    private val cancelContestListener = SocketListener(this, 1)
    private val overStatusListener = OverStatusListener(this)

    /**
     * Calling connect again is allowed: unregisterListeners first detaches handlers and
     * disconnects if connected is true, then all handlers are re-attached and the socket reopened.
     */
    fun connect() {
        // Clears handlers from a previous connection first, so events are not
        // delivered twice.
        unregisterListeners()
        // unregisterListeners leaves connect_error and disconnect attached, so they are cleared
        // here before new listener instances are added; otherwise each connect would stack another
        // pair.
        socket.run {
            off("connect_error")
            off("disconnect")
            on("connect_error", SocketListener(this@SocketManager, 2))
            on("disconnect", SocketListener(this@SocketManager, 3))
        }
        // Handlers are attached before socket.connect so the connect event and early messages
        // already have a listener.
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
        socket.connect()
    }

    fun unregisterListeners() {
        // This does nothing until the socket is initialized, and disconnects only while connected,
        // so it may be called before registration.
        if (this::socket.isInitialized) {
            socket.off("connect")
            socket.off("update-over-status")
            socket.off("update-contest-status")
            socket.off("add-new-contest")
            socket.off("add-new-player")
            socket.off("removed-player")
            socket.off("change-turn")
            socket.off("confirm-join-room")
            socket.off("timer_update")
            socket.off("selection-timeout")
            socket.off("cancel-contest")
            // The connect_error and disconnect handlers stay attached after this call until the
            // next connect replaces them.
            if (connected.value) socket.disconnect()
        }
    }
}
