/*
 * Wraps one HttpExchange. The constructor reads the method, the Host header without its port, the
 * path and the whole body, once. It then fills params from the URL-decoded query. If the body
 * starts with "{", it also adds the JSON object's top-level fields, with query keys kept through
 * putIfAbsent; otherwise it parses the body as a form. Handlers read params, headers and raw, then
 * answer once through json or status. status sets Content-Type and sends the length, or -1 when
 * there is no body, and closes the response stream.
 */
package stubs.server.space;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to the stand-in server: its host, path, the fields of its query and of a form or
 * JSON body, and the answer written back.
 */
public final class Call {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final String method;
    public final String host;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    /** The body when it is JSON (an object), else an empty object. */
    public final JsonObject body;
    /** The body as it came (a multipart upload's bytes). */
    public final byte[] raw;
    private final HttpExchange exchange;

    Call(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        method = exchange.getRequestMethod();
        String hostHeader = exchange.getRequestHeaders().getFirst("Host");
        host = hostHeader == null ? "" : hostHeader.replaceFirst(":\\d+$", "");
        path = exchange.getRequestURI().getPath();
        parse(exchange.getRequestURI().getRawQuery());
        raw = exchange.getRequestBody().readAllBytes();
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        JsonObject json = new JsonObject();
        if (text.startsWith("{")) {
            json = JsonParser.parseString(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                JsonElement value = entry.getValue();
                params.putIfAbsent(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        } else {
            parse(text);
        }
        body = json;
    }

    /** A seed data file from this module's resources (space/...), as JSON. */
    public static JsonElement seed(String resource) {
        try (InputStream in = Call.class.getClassLoader().getResourceAsStream(resource)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("seed " + resource, e);
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String param(String name, String fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(param(name, String.valueOf(fallback)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Whether this call is for the host (or one of its subdomains) and the path starts with the prefix. */
    public boolean is(String hostSuffix, String pathPrefix) {
        return (host.equals(hostSuffix) || host.endsWith("." + hostSuffix)) && path.startsWith(pathPrefix);
    }

    /** Answers the value as JSON. */
    public void json(Object value) throws IOException {
        String text = value instanceof JsonElement ? value.toString() : GSON.toJson(value);
        status(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public void status(int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private void parse(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                params.put(key, value);
            }
        }
    }
}
