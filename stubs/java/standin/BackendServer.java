/*
 * Stand-in for the app's backend (the real service is not reachable from here): a small HTTP
 * server on 127.0.0.1 for the three POSTs of app.net.ApiService. It reads each body as
 * Base64(AES(clientKey, gzip([sign length byte][sign][JSON]))), checks the sign, and answers
 * Base64(AES(serverKey, gzip({"resp": ...}))), the format EncryptedRequestConverter writes and
 * DecryptedResponseConverter reads; keys and sign come from com.crypt.CryptManager.
 *
 * - submitForm (remote config): {"resp": <config.json>}
 * - fetchData (server list): {"resp": <servers.json>}, re-read on every request (or, while
 *   answerNoServers is on, a list without servers). In each server entry "${TCP}" and "${UDP}"
 *   become the ports of a TCP and a UDP echo socket opened on that server's serverAddress (so a
 *   VPN attempt there is answered), and "${DEAD}" a TCP port and "${DEAD_UDP}" another, UDP port
 *   nothing listens on.
 * - submitRequest (connection report): the JSON is kept (reports()), answered with {"resp": {}}.
 *
 * The data files are read from the folder given to start(File), by default stubs/data (or the
 * system property standin.data).
 */
package standin;

import com.crypt.CryptManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class BackendServer {

    public static final String SUBMIT_FORM = "/OFFr/jTlEkbBo/f";
    public static final String FETCH_DATA = "/OwV/m60EkbBo";
    public static final String SUBMIT_REQUEST = "/k2L99/bxrEkbBo";

    private final File dataDir;
    private final HttpServer server;
    private final List<String> reports = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, int[]> echoPorts = new HashMap<>();
    private final List<Closeable> sockets = new ArrayList<>();
    private volatile boolean garbage;
    private volatile boolean noServers;

    private BackendServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = bind("app.api.url");
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start() {
        return start(new File(System.getProperty("standin.data", "stubs/data")));
    }

    public static BackendServer start(File dataDir) {
        try {
            return new BackendServer(dataDir);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * An HTTP server on the port the setting names; when another run holds that port, on a free
     * one, and the setting (read when the app builds Retrofit) is pointed at it.
     */
    static HttpServer bind(String property) throws IOException {
        InetAddress host = InetAddress.getByName("127.0.0.1");
        try {
            return HttpServer.create(new InetSocketAddress(host, configuredPort(property)), 0);
        } catch (BindException e) {
            HttpServer server = HttpServer.create(new InetSocketAddress(host, 0), 0);
            System.setProperty(property, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            return server;
        }
    }

    /** The port of the setting when it names one on this machine, else 0 (any free port). */
    static int configuredPort(String property) {
        java.net.URI uri = java.net.URI.create(System.getProperty(property, "http://none/"));
        return "127.0.0.1".equals(uri.getHost()) ? Math.max(uri.getPort(), 0) : 0;
    }

    /** The base URL, ending in "/": the value for the app.api.url property. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The JSON of every submitRequest received so far, in order. */
    public List<String> reports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }

    /** While on, every answer is a 200 whose body is not in the app's format (the error path). */
    public void answerGarbage(boolean on) {
        garbage = on;
    }

    /** While on, the server list is answered with no server in it. */
    public void answerNoServers(boolean on) {
        noServers = on;
    }

    /** The TCP and UDP echo ports opened on this address, opened now if need be. */
    public synchronized int[] echoPorts(String address) throws IOException {
        int[] ports = echoPorts.get(address);
        if (ports == null) {
            InetAddress host = InetAddress.getByName(address);
            ServerSocket tcp = new ServerSocket(0, 50, host);
            DatagramSocket udp = new DatagramSocket(new InetSocketAddress(host, 0));
            sockets.add(tcp);
            sockets.add(udp);
            daemon(() -> acceptEcho(tcp));
            daemon(() -> udpEcho(udp));
            ports = new int[] {tcp.getLocalPort(), udp.getLocalPort()};
            echoPorts.put(address, ports);
        }
        return ports;
    }

    public void stop() {
        server.stop(0);
        synchronized (this) {
            for (Closeable socket : sockets) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
            sockets.clear();
            echoPorts.clear();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, new byte[0]);
                return;
            }
            String json;
            try {
                json = readBody(readAll(exchange.getRequestBody()));
            } catch (Exception e) {
                send(exchange, 400, ("bad body: " + e).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String resp;
            switch (path) {
                case SUBMIT_FORM:
                    resp = read("config.json");
                    break;
                case FETCH_DATA:
                    resp = noServers ? "{\"serverArrays\":[]}" : servers();
                    break;
                case SUBMIT_REQUEST:
                    reports.add(json);
                    resp = "{}";
                    break;
                default:
                    send(exchange, 404, new byte[0]);
                    return;
            }
            byte[] body = garbage ? "not an answer".getBytes(StandardCharsets.UTF_8)
                    : writeBody("{\"resp\":" + resp + "}");
            send(exchange, 200, body);
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** Base64 -> decrypt (client key) -> gunzip -> check and drop the sign -> JSON. */
    static String readBody(byte[] body) throws Exception {
        byte[] encrypted = Base64.getDecoder().decode(new String(body, StandardCharsets.US_ASCII).trim());
        byte[] zipped = cipher(CryptManager.getClientKey(null), Cipher.DECRYPT_MODE).doFinal(encrypted);
        byte[] framed = readAll(new GZIPInputStream(new ByteArrayInputStream(zipped)));
        int signLength = framed[0] & 0xff;
        String sign = new String(framed, 1, signLength, StandardCharsets.UTF_8);
        if (!sign.equals(CryptManager.getSign(null))) {
            throw new IOException("wrong sign: " + sign);
        }
        return new String(framed, 1 + signLength, framed.length - 1 - signLength, StandardCharsets.UTF_8);
    }

    /** JSON -> gzip -> encrypt (server key) -> Base64. */
    static byte[] writeBody(String json) throws Exception {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write(json.getBytes(StandardCharsets.UTF_8));
        }
        byte[] encrypted = cipher(CryptManager.getServerKey(null), Cipher.ENCRYPT_MODE).doFinal(zipped.toByteArray());
        return Base64.getEncoder().encode(encrypted);
    }

    private static Cipher cipher(String key, int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }

    private String servers() throws IOException {
        JsonObject data = JsonParser.parseString(read("servers.json")).getAsJsonObject();
        JsonArray servers = data.getAsJsonArray("serverArrays");
        if (servers != null) {
            for (JsonElement element : servers) {
                JsonObject entry = element.getAsJsonObject();
                String address = entry.get("serverAddress").getAsString();
                for (String key : new ArrayList<>(entry.keySet())) {
                    JsonElement value = entry.get(key);
                    if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()
                            && value.getAsString().contains("${")) {
                        entry.add(key, new JsonPrimitive(fill(value.getAsString(), address)));
                    }
                }
            }
        }
        return data.toString();
    }

    private String fill(String text, String address) throws IOException {
        if (text.contains("${TCP}") || text.contains("${UDP}")) {
            int[] ports = echoPorts(address);
            text = text.replace("${TCP}", String.valueOf(ports[0])).replace("${UDP}", String.valueOf(ports[1]));
        }
        if (text.contains("${DEAD}")) {
            text = text.replace("${DEAD}", String.valueOf(deadPort(address)));
        }
        if (text.contains("${DEAD_UDP}")) {
            text = text.replace("${DEAD_UDP}", String.valueOf(deadUdpPort(address, text)));
        }
        return text;
    }

    /** A port that was free on this address a moment ago, so nothing answers there. */
    private static int deadPort(String address) throws IOException {
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getByName(address))) {
            return probe.getLocalPort();
        }
    }

    /** A UDP port that was free on this address a moment ago and is not named in text. */
    private static int deadUdpPort(String address, String text) throws IOException {
        while (true) {
            try (DatagramSocket probe = new DatagramSocket(new InetSocketAddress(InetAddress.getByName(address), 0))) {
                if (!text.contains(":" + probe.getLocalPort())) {
                    return probe.getLocalPort();
                }
            }
        }
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    private static void acceptEcho(ServerSocket tcp) {
        while (!tcp.isClosed()) {
            try {
                Socket socket = tcp.accept();
                daemon(() -> {
                    try (Socket s = socket) {
                        InputStream in = s.getInputStream();
                        OutputStream out = s.getOutputStream();
                        byte[] buffer = new byte[4096];
                        int count;
                        while ((count = in.read(buffer)) != -1) {
                            out.write(buffer, 0, count);
                            out.flush();
                        }
                    } catch (IOException ignored) {
                    }
                });
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void udpEcho(DatagramSocket udp) {
        byte[] buffer = new byte[2048];
        while (!udp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                udp.receive(packet);
                udp.send(new DatagramPacket(Arrays.copyOf(packet.getData(), packet.getLength()),
                        packet.getLength(), packet.getSocketAddress()));
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task, "standin-echo");
        thread.setDaemon(true);
        thread.start();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=US-ASCII");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
