package stub.server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the feedback server, which can't be had here. It listens on 127.0.0.1 (a free
 * port) and answers the SDK's form, submit and fonts requests and its file downloads from
 * stub-server/data.json and stub-server/files/ on the class path. "{base}" in the data becomes
 * this server's base URL. Every form request is recorded, with its answer once submitted.
 */
public final class StubFeedbackServer {
    private final HttpServer server;
    private final JsonObject data;
    private final List<Map<String, Object>> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile int cutAfter = -1;

    private StubFeedbackServer() throws IOException {
        try (InputStream in = resource("data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                handle(exchange);
            }
        });
    }

    /** Starts a server on a free loopback port. */
    public static StubFeedbackServer start() {
        try {
            StubFeedbackServer stub = new StubFeedbackServer();
            stub.server.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:<port>/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Later file downloads break off after that many bytes, as a dropped connection does; -1 sends whole files. */
    public void cutDownloads(int bytes) {
        cutAfter = bytes;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The form requests so far, oldest first: id, slug, event_tag, debug, install_timestamp,
     * X-Device-Uuid, X-App-User-Id, X-Lang (values as sent), and once submitted "answer": a map
     * of slug, rating, selected_options, free_text, auto, debug, event_tag.
     */
    public List<Map<String, Object>> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (exchange.getRequestMethod().equals("GET") && path.startsWith("/files/")) {
            String name = path.substring("/files/".length());
            InputStream in = name.matches("[\\w.-]+") && !name.startsWith(".") ? resource("files/" + name) : null;
            if (in == null) {
                reply(exchange, 404, message("no file " + name));
                return;
            }
            try (in) {
                byte[] bytes = in.readAllBytes();
                exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "font/ttf");
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes, 0, cutAfter < 0 ? bytes.length : Math.min(cutAfter, bytes.length));
            }
            return;
        }
        if (!exchange.getRequestMethod().equals("POST")) {
            reply(exchange, 404, message("not found"));
            return;
        }
        JsonObject app = null;
        String secret = exchange.getRequestHeaders().getFirst("X-App-Secret");
        for (JsonElement each : data.getAsJsonArray("apps")) {
            if (each.getAsJsonObject().get("secret").getAsString().equals(secret)) {
                app = each.getAsJsonObject();
            }
        }
        if (app == null) {
            reply(exchange, 401, message("unknown app secret"));
            return;
        }
        if (!app.get("package_id").getAsString().equals(exchange.getRequestHeaders().getFirst("X-Package-Id"))) {
            reply(exchange, 403, message("package id does not match the app"));
            return;
        }
        JsonObject body = JsonParser.parseReader(
            new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        switch (path) {
            case "/8vs2qwFD1rlSFWIa13Wc" -> requestForm(exchange, body);
            case "/LXvcFSTTOqxxmJX9qQar" -> submitForm(exchange, body);
            case "/JyrS9vA9Va4vI7HOhMgK" -> {
                JsonObject fonts = new JsonObject();
                fonts.add("app_id", app.get("app_id"));
                fonts.add("fonts", data.get("fonts"));
                reply(exchange, 200, fonts);
            }
            default -> reply(exchange, 404, message("not found"));
        }
    }

    private void requestForm(HttpExchange exchange, JsonObject body) throws IOException {
        String slug = text(body, "slug");
        JsonObject form = slug == null ? null : data.getAsJsonObject("forms").getAsJsonObject(slug);
        if (form == null) {
            reply(exchange, 404, message("no form with slug " + slug));
            return;
        }
        Map<String, Object> request = Collections.synchronizedMap(new LinkedHashMap<>());
        request.put("id", null);
        request.put("slug", slug);
        for (String key : new String[] {"event_tag", "debug", "install_timestamp"}) {
            request.put(key, text(body, key));
        }
        for (String header : new String[] {"X-Device-Uuid", "X-App-User-Id", "X-Lang"}) {
            request.put(header, exchange.getRequestHeaders().getFirst(header));
        }
        synchronized (requests) {
            request.put("id", (long) requests.size() + 1);
            requests.add(request);
        }
        reply(exchange, 200, formFor((Long) request.get("id"), form));
    }

    private void submitForm(HttpExchange exchange, JsonObject body) throws IOException {
        String id = text(body, "request_id");
        Map<String, Object> request = null;
        for (Map<String, Object> each : requests()) {
            if (String.valueOf(each.get("id")).equals(id)) {
                request = each;
            }
        }
        if (request == null) {
            reply(exchange, 404, message("no request with id " + id));
            return;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        for (String key : new String[] {"slug", "rating", "selected_options", "free_text", "auto", "debug", "event_tag"}) {
            answer.put(key, text(body, key));
        }
        request.put("answer", answer);
        JsonObject after = data.getAsJsonObject("forms").getAsJsonObject((String) request.get("slug"))
            .getAsJsonObject("after_submit");
        reply(exchange, 200, formFor((Long) request.get("id"), after == null ? new JsonObject() : after));
    }

    /** A copy of the form with the request id, the current time and its theme (and its extra form's) resolved. */
    private JsonObject formFor(long id, JsonObject stored) {
        JsonObject form = themed(stored);
        form.remove("after_submit");
        form.addProperty("id", id);
        form.addProperty("timestamp", System.currentTimeMillis() / 1000);
        return form;
    }

    /** Forms name their theme; the theme object comes from "themes". */
    private JsonObject themed(JsonObject stored) {
        JsonObject form = stored.deepCopy();
        if (form.has("theme") && form.get("theme").isJsonPrimitive()) {
            form.add("theme", data.getAsJsonObject("themes").get(form.get("theme").getAsString()));
        }
        if (form.has("extra_form")) {
            form.add("extra_form", themed(form.getAsJsonObject("extra_form")));
        }
        return form;
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }

    private static JsonObject message(String message) {
        JsonObject json = new JsonObject();
        json.addProperty("message", message);
        return json;
    }

    private void reply(HttpExchange exchange, int status, JsonObject json) throws IOException {
        String text = new GsonBuilder().disableHtmlEscaping().create().toJson(json).replace("{base}", baseUrl());
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static InputStream resource(String name) {
        return StubFeedbackServer.class.getResourceAsStream("/stub-server/" + name);
    }
}
