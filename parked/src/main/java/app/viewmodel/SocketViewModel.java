package app.viewmodel;

import androidx.lifecycle.ViewModel;
import app.contest2.SocketManager;
import app.flow.StringUtils;
import app.network.AppConfig;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import xb.a_2;
import xb.b_2;

public final class SocketViewModel extends ViewModel {
    public final SocketManager repository;
    public final MutableStateFlow connectionState;
    public final MutableSharedFlow messages;
    public final MutableSharedFlow events;
    public final MutableSharedFlow errors;
    public SocketViewModel(SocketManager repository){
        this.repository=repository;
        // These are the SocketManager's own flow instances, so values pass straight through with
        // no extra buffering.
        connectionState=repository.connectionState;
        messages=repository.messagesFlow;
        events=repository.eventsFlow;
        errors=repository.errorsFlow;
    }

    /// START_SOCKET_CONNECTION
    public final void connectSocket(String userId){
        // Only opens a new socket when not connected yet
        if (!(Boolean) repository.connectionState.getValue()) {
            a_2 options = new a_2();
            options.l = new String[]{"websocket"};
            // A null userId throws NullPointerException from concat.
            options.n = "userId=".concat(userId);
            options.o = true;
            options.p = 1000;
            // The socket is assigned before connect() is called.
            repository.socket = b_2.a(StringUtils.buildUrl(AppConfig.INSTANCE, "URL", "https", "socket.service.example", "toString(...)"), options);
            repository.connect();
        }
    }
}
