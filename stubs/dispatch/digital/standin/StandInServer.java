/*
 * Stand-in: the one small HTTP server on a free local port behind every server of the app here
 * (the dispatch system's SOAP and REST API, Google's web services, the payment gateway). Each
 * stand-in registers its handlers under its own path; a test or the start command starts it and
 * points the app's server setting at url().
 */
package dispatch.digital.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Binds an HTTP server to the loopback address on a system-chosen port when constructed, routes
 * each request by path prefix to handlers that can be added before or after start, and gives
 * handlers helpers that read a body as UTF-8, decode form pairs in their order, and send a whole
 * response with its exact length.
 */
public class StandInServer {

    private final HttpServer server;

    public StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    }

    /** Serves every request whose path starts with {@code path}. */
    public StandInServer handle(String path, HttpHandler handler) {
        server.createContext(path, handler);
        return this;
    }

    public StandInServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static String body(HttpExchange exchange) throws IOException {
        return new String(bytes(exchange.getRequestBody()), StandardCharsets.UTF_8);
    }

    /** All the bytes of a stream. */
    public static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** The decoded pairs of a query string or form body ("a=1&b=2"); null or "" gives none. */
    public static Map<String, String> params(String encoded) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        if (encoded == null) return params;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            params.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    public static void respond(HttpExchange exchange, int status, String contentType, String body)
            throws IOException {
        respond(exchange, status, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    public static void respond(HttpExchange exchange, int status, String contentType, byte[] bytes)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
