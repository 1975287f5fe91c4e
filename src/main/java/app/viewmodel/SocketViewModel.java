/*
 * Exposes a SocketManager's connection state and its three shared flows to the UI, and starts
 * connection and teardown. connectSocket builds socket options and opens a socket on the
 * repository only while its connection state reads false. connect launches ConnectLambda in the
 * viewModelScope. The flow fields hold whatever the repository getters returned at construction.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import app.contest2.SocketManager;
import app.flow.StringUtils;
import app.network.AppConfig;
import com.bridadex.bridadex.models.ContestCancelledModel;
import com.bridadex.bridadex.models.ContestModel;
import io.socket.client.IO;
import java.net.URISyntaxException;
import java.util.ArrayList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SocketViewModel extends ViewModel {
    public final SocketManager repository;
    /**
     * connectSocket reads this state again from the repository and unboxes it as a Boolean, so a
     * null value there would throw NullPointerException.
     */
    public final MutableStateFlow connectionState;
    public final MutableSharedFlow<ContestModel> messages;
    public final MutableSharedFlow<ArrayList<ContestModel>> events;
    public final MutableSharedFlow<ContestCancelledModel> errors;
    public SocketViewModel(SocketManager repository){
        this.repository=repository;
        connectionState=repository.getConnectionState();
        messages=repository.getMessagesFlow();
        events=repository.getEventsFlow();
        errors=repository.getErrorsFlow();
    }

    /// START_SOCKET_CONNECTION
    public final void connectSocket(String userId) throws URISyntaxException {
        // Only opens a new socket when not connected yet
        if (!(Boolean) repository.getConnectionState().getValue()) {
            // The options force the websocket transport, pass the user id as a query string, and
            // enable automatic reconnection with a 1000 ms delay.
            IO.Options options = new IO.Options();
            options.transports = new String[]{"websocket"};
            // For example, user id "42" gives the query "userId=42". A null userId throws
            // NullPointerException here.
            options.query = "userId=".concat(userId);
            options.reconnection = true;
            options.reconnectionDelay = 1000;
            // If the built address is not a valid URI, IO.socket throws URISyntaxException to the
            // caller, and repository.connect is then never reached.
            repository.socket = IO.socket(StringUtils.buildUrl(AppConfig.INSTANCE, "URL", "https", "socket.service.example", "toString(...)"), options);
            repository.connect();
        }
    }

    /// Logout: ConnectLambda unregisters the listeners and disconnects
    public final void connect() {
        // Launching in viewModelScope ties the coroutine to this ViewModel, so it is cancelled
        // when the ViewModel is cleared. With the DEFAULT start, it is scheduled right away.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConnectLambda(this, null));
    }
}
