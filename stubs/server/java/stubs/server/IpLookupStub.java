package stubs.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for the public-IP lookup service the app's GlobalIpFetcher calls (GET, any path,
 * "?format=json"): answers the caller's own address as {"ip":"..."} on one line.
 */
public final class IpLookupStub {
    private final HttpServer http;

    public IpLookupStub(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", ex -> {
            byte[] body = ("{\"ip\":\"" + ex.getRemoteAddress().getAddress().getHostAddress() + "\"}\n").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders("GET".equals(ex.getRequestMethod()) ? 200 : 405, body.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        });
    }

    public void start() { http.start(); }

    public void stop() { http.stop(0); }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port() + "/?format=json"; }
}
