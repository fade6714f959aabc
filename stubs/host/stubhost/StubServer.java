package stubhost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stub server standing in for the app's servers (its own back ends, weather.com.cn and the ad
 * DSP). The JVM's hosts file (-Djdk.net.hosts.file, stubs/hosts) sends their names here. A request
 * for http(s)://HOST/PATH is answered with the file stubs/data/HOST/PATH (a folder's file is its
 * "index"); with a page=N query a JSON list is cut to its N-th page of 15. POST is read as GET.
 */
public final class StubServer {

    private static final int PAGE_SIZE = 15;
    private static final List<String> REQUESTS = Collections.synchronizedList(new ArrayList<String>());
    private static final String CONTROL = "__stub/";
    private static volatile boolean down;
    private static volatile long delay;
    private static boolean started;

    private StubServer() {
    }

    /**
     * Makes sure a stub server answers: when none does yet, starts one in a JVM of its own (the
     * test JVM's security providers, Conscrypt first, would break its TLS) and stops it at exit.
     */
    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        if (answers()) {
            return;
        }
        try {
            final Process server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                    "-cp", System.getProperty("java.class.path"),
                    "-Dstub.keystore=" + System.getProperty("stub.keystore"),
                    "-Dstub.data=" + new File(System.getProperty("stub.data", "stubs/data")).getAbsolutePath(),
                    StubServer.class.getName()).inheritIO().start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            for (int i = 0; i < 200 && !answers(); i++) {
                Thread.sleep(50);
            }
        } catch (Exception e) {
            throw new IllegalStateException("stub server not started", e);
        }
    }

    /** The server itself, on ports 80 and 443. */
    public static void main(String[] args) throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", StubServer::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", StubServer::handle);
        https.start();
    }

    /** While down, every request is answered 503, as by a failing server. */
    public static void setDown(boolean isDown) {
        control("down?" + isDown);
    }

    /** Each later request is answered this many milliseconds late, as by a slow server. */
    public static void setDelay(long millis) {
        control("delay?" + millis);
    }

    /** The requests served so far, each "HOST/PATH?QUERY". */
    public static List<String> requests() {
        return Arrays.asList(control("requests").split("\n"));
    }

    private static boolean answers() {
        try (Socket socket = new Socket("127.0.0.1", 80)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static String control(String command) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1/" + CONTROL + command)
                    .openConnection(Proxy.NO_PROXY);
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<String> requestsServed() {
        synchronized (REQUESTS) {
            return new ArrayList<>(REQUESTS);
        }
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        host = host == null ? "localhost" : host.replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        if (path.startsWith("/" + CONTROL)) {
            if (path.endsWith("down")) {
                down = Boolean.parseBoolean(query);
            } else if (path.endsWith("delay")) {
                delay = Long.parseLong(query);
            }
            send(exchange, 200, "text/plain", String.join("\n", requestsServed()).getBytes(StandardCharsets.UTF_8));
            return;
        }
        REQUESTS.add(host + path + (query == null ? "" : "?" + query));
        try {
            Thread.sleep(delay);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        exchange.getRequestBody().readAllBytes();
        File file = new File(new File(System.getProperty("stub.data", "stubs/data"), host), path);
        if (file.isDirectory()) {
            file = new File(file, "index");
        }
        if (down || !file.isFile() || path.contains("..")) {
            send(exchange, down ? 503 : 404, "text/plain", new byte[0]);
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        String page = param(query, "page");
        if (page != null) {
            try {
                body = page(new String(body, StandardCharsets.UTF_8), Integer.parseInt(page))
                        .getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
        send(exchange, 200, type(file.getName()), body);
    }

    /** Cuts each list of a JSON object to its page-th page (1 is the first). */
    static String page(String json, int page) throws JSONException {
        JSONObject whole = new JSONObject(json);
        Iterator<String> keys = whole.keys();
        JSONObject result = new JSONObject();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = whole.get(key);
            if (value instanceof JSONArray) {
                JSONArray list = (JSONArray) value;
                JSONArray part = new JSONArray();
                for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(list.length(), page * PAGE_SIZE); i++) {
                    part.put(list.get(i));
                }
                value = part;
            }
            result.put(key, value);
        }
        return result.toString();
    }

    private static String param(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
        }
        return null;
    }

    private static String type(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".html") || name.endsWith(".htm")) return "text/html; charset=utf-8";
        if (name.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/json; charset=utf-8";
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
