package stubs.server;

/**
 * Starts the stand-ins for the app's outside services together: the backend (BackendStub), the
 * socket.io server (SocketStub) and the public-IP lookup (IpLookupStub), on 127.0.0.1. Tests build
 * it with port 0 (any free port) and read the addresses back; main runs it until stopped.
 */
public final class StubServers implements AutoCloseable {
    public final BackendStub backend;
    public final SocketStub socket;
    public final IpLookupStub ipLookup;

    public StubServers(int backendPort, int socketPort, int ipPort) throws java.io.IOException {
        backend = new BackendStub(backendPort);
        socket = new SocketStub(socketPort, backend);
        ipLookup = new IpLookupStub(ipPort);
        backend.start();
        socket.start();
        ipLookup.start();
    }

    @Override
    public void close() {
        socket.stop();
        backend.stop();
        ipLookup.stop();
    }

    /** Args: backend, socket and IP-lookup ports (default 8080 8081 8082). */
    public static void main(String[] args) throws Exception {
        int[] ports = {8080, 8081, 8082};
        for (int i = 0; i < Math.min(args.length, 3); i++) ports[i] = Integer.parseInt(args[i]);
        StubServers servers = new StubServers(ports[0], ports[1], ports[2]);
        Runtime.getRuntime().addShutdownHook(new Thread(servers::close));
        System.out.println("backend   " + servers.backend.baseUrl());
        System.out.println("socket.io " + servers.socket.url());
        System.out.println("ip lookup " + servers.ipLookup.url());
        Thread.currentThread().join();
    }
}
