package stubs.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;

/**
 * Stands in for the app's socket.io server (the draft-room and contest-list events), on
 * 127.0.0.1 with netty-socketio (Socket.IO v4 / Engine.IO v4, as io.socket:socket.io-client 2.x
 * speaks). A client is admitted when its query userId is the UserID of a signed-in user of the
 * backend stand-in; each user's clients share a room named by the UserGUID. The server only
 * pushes: BackendStub/ContestApi send the events when their state changes.
 */
public final class SocketStub {
    private final ObjectMapper json = new ObjectMapper();
    private final SocketIOServer server;
    private final int port;

    public SocketStub(int port, BackendStub backend) {
        this.port = port == 0 ? freePort() : port;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(this.port);
        server = new SocketIOServer(config);
        server.addConnectListener(client -> {
            String userId = client.getHandshakeData().getSingleUrlParam("userId");
            String guid = userId == null ? null : backend.signedInGuidForUserId(userId);
            if (guid == null) client.disconnect();
            else client.joinRoom(guid);
        });
        backend.attachSocket(this);
    }

    private static int freePort() {
        try (ServerSocket s = new ServerSocket(0)) { return s.getLocalPort(); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public void start() { server.start(); }

    public void stop() { server.stop(); }

    public int port() { return port; }

    public String url() { return "http://127.0.0.1:" + port; }

    void sendToUser(String userGuid, String event, JsonElement payload) { server.getRoomOperations(userGuid).sendEvent(event, plain(payload)); }

    void sendToAll(String event, JsonElement payload) { server.getBroadcastOperations().sendEvent(event, plain(payload)); }

    /** Gson tree to plain maps and lists, so the client receives a JSON object or array. */
    private Object plain(JsonElement payload) {
        try { return json.readValue(payload.toString(), Object.class); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
