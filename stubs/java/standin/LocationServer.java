/*
 * Stand-in for the location lookup (ipinfo.io's GET /json, not reachable from here): a small HTTP
 * server on 127.0.0.1 answering GET json with the entry of locations.json keyed by the caller's
 * address (the table is re-read on every request). An address the table does not know gets an
 * answer with its ip only, without a country.
 *
 * The table is the file given to start(File), by default stubs/data/locations.json (or the file
 * locations.json in the folder of the system property standin.data).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class LocationServer {

    private final File table;
    private final HttpServer server;

    private LocationServer(File table) throws IOException {
        this.table = table;
        server = BackendServer.bind("app.location.url");
        server.createContext("/json", this::handle);
        server.start();
    }

    public static LocationServer start() {
        return start(new File(System.getProperty("standin.data", "stubs/data"), "locations.json"));
    }

    public static LocationServer start(File table) {
        try {
            return new LocationServer(table);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The base URL, ending in "/": the value for the app.location.url property. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod()) || !"/json".equals(exchange.getRequestURI().getPath())) {
                send(exchange, 404, new byte[0]);
                return;
            }
            String caller = exchange.getRemoteAddress().getAddress().getHostAddress();
            JsonObject entries = JsonParser.parseString(
                    new String(Files.readAllBytes(table.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonElement entry = entries.get(caller);
            JsonObject answer;
            if (entry != null && entry.isJsonObject()) {
                answer = entry.getAsJsonObject();
            } else {
                answer = new JsonObject();
                answer.addProperty("ip", caller);
            }
            send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
