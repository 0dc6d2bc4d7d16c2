// Stand-in for the app's remote servers: one HTTP server on loopback serving the calls the app's
// Retrofit interfaces make, with state kept in memory. Not the real services.
package ru.obretec.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

/**
 * Start with {@link #start()} (port from the settings) or {@link #start(int)} (0 picks a free
 * port); {@link #url()} is the value for the app's {@code ebs.server.url} setting.
 */
public final class StubServer implements AutoCloseable {

    /** The app's own setting for its server; the default port is taken from it. */
    public static final String URL_PROPERTY = "ebs.server.url";
    /** Overrides the port alone, e.g. 0 for a free one. */
    public static final String PORT_PROPERTY = "ebs.server.port";

    static final Gson GSON = new Gson();

    /** A parsed request; the body is already un-gzipped when the client said so. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String cookie;
        public final byte[] body;

        Call(String method, String path, Map<String, String> query, String cookie, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.cookie = cookie;
            this.body = body;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as a JSON object, or a 400 reply when it is none. */
        public JsonObject json() {
            try {
                JsonObject object = GSON.fromJson(text(), JsonObject.class);
                if (object != null) return object;
            } catch (RuntimeException ignored) {
                // falls through to the 400 below
            }
            throw Reply.error(400, "MALFORMED_BODY", "The body is not a JSON object").asFailure();
        }
    }

    /** An answer; thrown as {@link Failure} from inside a handler to stop it early. */
    public static final class Reply {
        final int status;
        final String json;
        final byte[] bytes;
        final String contentType;
        String location;

        private Reply(int status, String json) {
            this(status, json, null, null);
        }

        private Reply(int status, String json, byte[] bytes, String contentType) {
            this.status = status;
            this.json = json;
            this.bytes = bytes;
            this.contentType = contentType;
        }

        /** A body that is not JSON: an image or a page. */
        public static Reply bytes(int status, String contentType, byte[] body) {
            return new Reply(status, null, body, contentType);
        }

        /** A 302 to the given address, as the sign-in pages answer. */
        public static Reply redirect(String location) {
            Reply reply = new Reply(302, null);
            reply.location = location;
            return reply;
        }

        public static Reply status(int status) {
            return new Reply(status, null);
        }

        public static Reply json(int status, Object body) {
            return new Reply(status, GSON.toJson(body));
        }

        /** The error shape the app's EbsExceptionHelper reads; code is the HTTP status. */
        public static Reply error(int status, String name, String description) {
            JsonObject body = new JsonObject();
            body.addProperty("code", String.valueOf(status));
            body.addProperty("name", name);
            body.addProperty("description", description);
            return new Reply(status, body.toString());
        }

        Failure asFailure() {
            return new Failure(this);
        }
    }

    static final class Failure extends RuntimeException {
        final Reply reply;

        Failure(Reply reply) {
            super(reply.json, null, false, false);
            this.reply = reply;
        }
    }

    public interface Handler {
        Reply handle(Call call);
    }

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "stub-server");
        thread.setDaemon(true);
        return thread;
    });

    public final PinService pins = new PinService();
    public final MetricsService metrics = new MetricsService();
    public final ConsentService consents = new ConsentService();
    public final RegistrationService registrations = new RegistrationService();
    public final CertificateService certificates = new CertificateService();
    public final DevicesService devices = new DevicesService();
    public final AgreementService agreements = new AgreementService();
    public final SelfRegService selfRegs = new SelfRegService(registrations);
    // services, offers, stories, partners
    public final BankServicesService bankServices = new BankServicesService();
    public final SupportService support = new SupportService();
    public final ChatService chat = new ChatService();
    public final OffersService offers = new OffersService();
    public final StoriesService stories = new StoriesService();
    public final ServicesService services = new ServicesService();
    // notifications
    public final NotificationsService notifications = new NotificationsService();
    // ESIA sign-in and consent pages
    public final EsiaService esia = new EsiaService();

    private StubServer(int port) throws IOException {
        // Loopback only: nothing outside this machine reaches the stand-in.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::dispatch);
        http.setExecutor(executor);
        // The core APIs hang under the flavor's appApiUrl ("api/").
        pins.register(this, "api/");
        metrics.register(this, "api/");
        consents.register(this, "api/");
        registrations.register(this, "api/");
        certificates.register(this, "api/");
        devices.register(this, "api/");
        agreements.register(this, "api/");
        // The self-registration API hangs under the flavor's selfRegApiUrl ("selfreg/").
        selfRegs.register(this, "selfreg/");
        bankServices.register(this, "api/");
        support.register(this, "api/");
        // The support chat's server sits beside the APIs, at the address the support API names.
        chat.register(this, "");
        offers.register(this, "api/");
        stories.register(this, "api/");
        services.register(this, "api/");
        notifications.register(this, "api/");
        // The sign-in pages sit beside the APIs, under "esia/".
        esia.register(this, "esia/");
    }

    /** Starts on the port from the settings: ebs.server.port, else ebs.server.url's, else 8080. */
    public static StubServer start() throws IOException {
        return start(configuredPort());
    }

    /** Starts on the configured port and points the app's ebs.server.url setting at it. */
    public static StubServer startForApp() throws IOException {
        StubServer server = start();
        System.setProperty(URL_PROPERTY, server.url());
        return server;
    }

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    static int configuredPort() {
        String port = System.getProperty(PORT_PROPERTY);
        if (port != null && !port.isBlank()) return Integer.parseInt(port.trim());
        int fromUrl = URI.create(System.getProperty(URL_PROPERTY, "http://127.0.0.1:8080/")).getPort();
        return fromUrl > 0 ? fromUrl : 8080;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The root URL, the value the app's ebs.server.url setting takes. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    @Override
    public void close() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Runs alone until killed, e.g. for a start command in another process. */
    public static void main(String[] args) throws IOException, InterruptedException {
        StubServer server = start();
        System.out.println("Server stand-in on " + server.url());
        // The handler threads are daemons: keep the process up.
        Thread.currentThread().join();
    }

    void route(String method, String path, Handler handler) {
        routes.put(method + " /" + path, handler);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            URI uri = exchange.getRequestURI();
            Handler handler = routes.get(exchange.getRequestMethod() + " " + uri.getPath());
            if (handler == null) {
                reply = Reply.error(404, "NOT_FOUND", "No call " + exchange.getRequestMethod() + " " + uri.getPath());
            } else {
                Call call = new Call(
                    exchange.getRequestMethod(),
                    uri.getPath(),
                    query(uri.getRawQuery()),
                    exchange.getRequestHeaders().getFirst("Cookie"),
                    body(exchange)
                );
                reply = handler.handle(call);
            }
        } catch (Failure failure) {
            reply = failure.reply;
        } catch (IOException | RuntimeException e) {
            reply = Reply.error(400, "MALFORMED_BODY", String.valueOf(e.getMessage()));
        }
        send(exchange, reply);
    }

    private static byte[] body(HttpExchange exchange) throws IOException {
        byte[] raw;
        try (InputStream in = exchange.getRequestBody()) {
            raw = in.readAllBytes();
        }
        if (!"gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) return raw;
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(raw))) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw Reply.error(400, "MALFORMED_BODY", "The body is not gzip").asFailure();
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        if (reply.location != null) exchange.getResponseHeaders().set("Location", reply.location);
        if (reply.bytes != null) {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, reply.bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.bytes);
            }
        // 204 and body-less replies must say -1, or the JDK server waits for a body.
        } else if (reply.json == null || reply.status == 204) {
            exchange.sendResponseHeaders(reply.status, -1);
        } else {
            byte[] bytes = reply.json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(reply.status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    /** A required, non-blank value, or a 400 naming it. */
    static String required(String value, String name) {
        if (value == null || value.isBlank()) {
            throw Reply.error(400, "MISSING_" + name.toUpperCase(), name + " is required").asFailure();
        }
        return value;
    }

    /** Every call of the app carries its session as a Cookie header. */
    static void requireSession(Call call) {
        if (call.cookie == null || call.cookie.isBlank()) {
            throw Reply.error(401, "NO_SESSION", "The Cookie header with the session is missing").asFailure();
        }
    }
}
