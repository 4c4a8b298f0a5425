/*
 * Starts a JDK HttpServer on loopback with one handler for every path. Each request's form body is
 * parsed into a map and its decoded "path?query" string is stored, both appended per request, so
 * the two lists line up by index. The reply function picks the JSON body from the path. It is
 * meant for try-with-resources or an explicit close.
 */
package com.galdenia.library;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/** A JSON server on 127.0.0.1 at a free port; records each request as "path?query" plus its form. */
public class LocalServer implements AutoCloseable {

    /**
     * Copy-on-write lists let the server's handler thread append while the test thread reads the
     * entries.
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> forms = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    /** reply maps the request path to the JSON body. */
    public LocalServer(Function<String, String> reply) throws IOException {
        // Port 0 lets the system pick a free port; url() reads back the real one.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String path = exchange.getRequestURI().getPath();
            try (InputStream in = exchange.getRequestBody()) {
                forms.add(parse(new String(readAll(in), StandardCharsets.UTF_8)));
            }
            // A missing query is still recorded as "path?". The query is URL-decoded, so tests can
            // search for plain text such as "accessToken=TOK".
            requests.add(path + "?" + (query == null ? "" : URLDecoder.decode(query, "UTF-8")));
            byte[] body = reply.apply(path).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
            // The length given is the UTF-8 byte count of the body, which differs from its
            // character count when the JSON has Chinese text.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reading stops when read returns 0 or -1 (end of stream).
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs with no '=' or an empty key (eq == 0) are dropped, so an empty body gives an
            // empty map. A key with an empty value is kept.
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    @Override
    public void close() {
        // Stops at once, without waiting for exchanges still in progress.
        server.stop(0);
    }
}
