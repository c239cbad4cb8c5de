/*
 * Runs a single HTTP server per process on a fixed loopback port, created on the first get() and
 * never stopped here. Tests register canned responses by path with put(). Every request, whether
 * answered or not, appends its headers to requests, which tests scan afterwards.
 */
package com.dorbelix.leone;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The HTTP server on this machine that the settings (src/test/resources/native-config.properties)
 * point at: tests put documents under paths and read the headers of the requests it got.
 */
public final class TestServer {
    public static final int PORT = 38517;
    private static TestServer instance;

    /**
     * Maps a path to {status, body, content type}. It is a concurrent map because handlers run on
     * the server's threads while tests call put().
     */
    private final Map<String, Object[]> documents = new ConcurrentHashMap<>();
    /**
     * The JDK's Headers class stores keys with the first letter upper-case and the rest
     * lower-case, so tests look up keys such as "User-agent".
     */
    public final List<Map<String, List<String>>> requests = new CopyOnWriteArrayList<>();

    public static synchronized TestServer get() throws IOException {
        if (instance == null) {
            instance = new TestServer();
        }
        return instance;
    }

    private TestServer() throws IOException {
        HttpServer server = HttpServer.create();
        // the port is the settings' and the machine is shared: another run may hold it for a while
        for (int attempt = 0; ; attempt++) {
            try {
                server.bind(new InetSocketAddress("127.0.0.1", PORT), 0);
                break;
            } catch (java.net.BindException e) {
                // Attempts start at 0, so there are up to 121 binds with a one-second pause
                // between them, about two minutes, before the failure is thrown. An interrupt
                // during a pause throws it at once.
                if (attempt == 120) {
                    throw e;
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException interrupted) {
                    throw e;
                }
            }
        }
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestHeaders());
            Object[] doc = documents.get(exchange.getRequestURI().getPath());
            int status = doc == null ? 404 : (Integer) doc[0];
            byte[] body = doc == null ? new byte[0] : (byte[]) doc[1];
            if (doc != null) {
                exchange.getResponseHeaders().set("Content-Type", (String) doc[2]);
            }
            // A length of -1 tells the server there is no body. This is used for a 404 and for an
            // empty document alike.
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public void put(String path, int status, String contentType, byte[] body) {
        documents.put(path, new Object[] {status, body, contentType});
    }

    public void put(String path, String json) {
        put(path, 200, "application/json", json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    public String url(String path) {
        return "http://127.0.0.1:" + PORT + path;
    }
}
