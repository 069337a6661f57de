// Stand-in for the outside servers the app calls (the Walgreens photo API, the holiday service,
// S3 storage, Instagram and the Facebook Graph API): one JDK HttpServer on a free loopback port,
// serving from the data files under stubs/data and from a folder of photos it is given. Tests and
// the start run it in-process and point the app at it with pointApp().
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class StubServer {

    /** The data files; the property photocard.stubs.data replaces the folder. */
    public static final File DATA = new File(System.getProperty("photocard.stubs.data", "stubs/data"));

    private final HttpServer server;
    public final File photos;

    private StubServer(File photos) throws IOException {
        this.photos = photos;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/holidays", new Holidays());
        server.createContext("/api/photo/pricelist", new PriceList());
        server.createContext("/api/photo/storeSearch", new StoreSearch());
        server.createContext("/api/photo/coupon", new Coupons());
        final S3 s3 = new S3();
        server.createContext(S3.PATH, s3);
        server.createContext("/api/photo/order", new Orders(s3));
        server.createContext("/graph/", new Graph(photos));
        server.createContext("/photos/", new PhotoFiles(photos));
        final InstagramSignIn instagramSignIn = new InstagramSignIn();
        server.createContext("/instagram/oauth/authorize", instagramSignIn);
        server.createContext("/instagram/v1/users/self/media/recent", new InstagramMedia(photos, instagramSignIn));
        server.start();
    }

    /** Starts a server on a free loopback port that serves the photos of the given folder. */
    public static StubServer start(File photos) throws IOException {
        return new StubServer(photos);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Points each outside URL setting of the app at this server. */
    public StubServer pointApp() {
        System.setProperty("photocard.wag.url", url());
        System.setProperty("photocard.holidays.url", url() + "/holidays?year=%d");
        System.setProperty("photocard.s3.url", url() + S3.PATH);
        System.setProperty("photocard.graph.url", url() + "/graph");
        System.setProperty("photocard.instagram.url", url() + "/instagram");
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    static String readData(String name) throws IOException {
        return new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8);
    }

    static byte[] readBody(HttpExchange exchange) throws IOException {
        final InputStream in = exchange.getRequestBody();
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static JSONObject readJson(HttpExchange exchange) throws IOException {
        try {
            return new JSONObject(new String(readBody(exchange), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        final OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    static void sendJson(HttpExchange exchange, int status, Object json) throws IOException {
        send(exchange, status, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The Walgreens API's error answer: HTTP 200 with an "err" code. */
    static void sendWagError(HttpExchange exchange, String code, String message) throws IOException {
        try {
            sendJson(exchange, 200, new JSONObject().put("err", code).put("errMsg", message));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** A query parameter of the request (decoded), or null. */
    static String query(HttpExchange exchange, String name) {
        final String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            final String[] parts = pair.split("=", 2);
            if (parts[0].equals(name)) {
                return parts.length > 1 ? parts[1] : "";
            }
        }
        return null;
    }

    /**
     * The request of a Walgreens API call, or null when it lacks the app's API key and affiliate
     * id: such a request is refused as the real API does.
     */
    static JSONObject readWagRequest(HttpExchange exchange) throws IOException {
        final JSONObject request = readJson(exchange);
        if (request.has("apiKey") && request.has("affId")) {
            return request;
        }
        sendWagError(exchange, "INVALID_KEY", "apiKey and affId are required");
        return null;
    }
}
