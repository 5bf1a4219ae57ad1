// Stand-in server (stubs/server): a local HTTP server on 127.0.0.1 that stands in for the backends the
// app calls (the app backend, the ETC library's server, the older MVP app's portal backend).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in server. Core API, for the backends built on it:
 * <ul>
 * <li>{@code StubServer s = StubServer.start(new AppBackend(), ...)} binds a free port of 127.0.0.1
 *     and installs each {@link Backend}; {@code s.stop()} ends it. {@code StubServer.shared()} starts
 *     one with every backend of {@link #all()} once per class loader and sets the system properties.</li>
 * <li>{@code s.urls()} maps each backend's system property ("server.app", ...) to its base URL
 *     ({@code http://127.0.0.1:PORT} + its prefix): {@code System.getProperties().putAll(s.urls())}.</li>
 * <li>{@code s.route("POST", "/api/a/b/{id}", req -> Reply.json(...))} registers a route; "*" as the
 *     method takes any; "{name}" segments come back as {@code req.param("name")}.</li>
 * <li>{@link Request}: {@code param(name)} reads path, query, form, multipart fields and the JSON
 *     body's top level; {@code json()}, {@code parts()}, {@code header()}, {@code token()}.</li>
 * <li>{@link Reply}: {@code Reply.json(obj)} (Gson) or {@code Reply.json(status, obj)}; each backend
 *     wraps its data in its own envelope.</li>
 * <li>{@code s.store.table("shops")} is a {@link Table} of JSON rows (insert, get, where, update,
 *     delete, and filter helpers); {@code s.store.seed("app")} loads stubserver/app.json.
 *     {@link Page} cuts a page out of a list as the request's paging parameters say.</li>
 * <li>{@code s.auth} ({@link Auth}): issueToken/user(req) for tokens, sendSms/checkSms for SMS
 *     codes, newImageCode/checkImageCode for image codes.</li>
 * <li>{@code s.log(line)} writes to the server's log (standard output, kept in {@code s.log()}).</li>
 * </ul>
 * An unknown path answers HTTP 404 and a handler's exception HTTP 500, both with a JSON body
 * {"code": status, "message": ...}.
 */
public final class StubServer {
    /** A route's handler. */
    public interface Handler {
        Reply handle(Request req) throws Exception;
    }

    /** Every backend, for {@link #shared()} and {@link #main}. */
    public static Backend[] all() {
        return new Backend[] {new AppBackend(), new PortalBackend(), new EtcBackend(), new UploadBackend()};
    }

    private static StubServer shared;

    public final Store store = new Store();
    public final Auth auth = new Auth(this);
    private final HttpServer http;
    private final ExecutorService pool;
    private final List<Backend> backends = new ArrayList<>();
    private final List<Route> routes = new ArrayList<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());

    private static final class Route {
        final String method;
        final String[] parts;

        Route(String method, String pattern, Handler handler) {
            this.method = method.toUpperCase();
            this.parts = split(pattern);
            this.handler = handler;
        }

        final Handler handler;

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals("*") && !this.method.equals(method)) return null;
            if (path.length != parts.length) return null;
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                String p = parts[i];
                if (p.startsWith("{") && p.endsWith("}")) params.put(p.substring(1, p.length() - 1), path[i]);
                else if (!p.equals(path[i])) return null;
            }
            return params;
        }
    }

    private StubServer() throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
    }

    /** Starts a server on a free port of 127.0.0.1 with these backends installed. */
    public static StubServer start(Backend... backends) {
        try {
            StubServer s = new StubServer();
            for (Backend b : backends) {
                s.backends.add(b);
                b.install(s);
            }
            s.http.start();
            s.log("listening on " + s.url("/"));
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    /**
     * The one server of this class loader with every backend, started on first use; it sets the
     * system properties that point the app at it.
     */
    public static synchronized StubServer shared() {
        if (shared == null) {
            shared = start(all());
            System.getProperties().putAll(shared.urls());
        }
        return shared;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT followed by the path prefix. */
    public String url(String prefix) {
        return "http://127.0.0.1:" + port() + (prefix.startsWith("/") ? prefix : "/" + prefix);
    }

    /** Each backend's system property and base URL. */
    public Map<String, String> urls() {
        Map<String, String> m = new LinkedHashMap<>();
        for (Backend b : backends) m.put(b.property(), url(b.prefix()));
        return m;
    }

    /** The installed backend of this type, or null. */
    public <T extends Backend> T backend(Class<T> type) {
        for (Backend b : backends) if (type.isInstance(b)) return type.cast(b);
        return null;
    }

    public synchronized void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    public void log(String line) {
        log.add(line);
        System.out.println("[stub-server] " + line);
    }

    /** The lines written to the server's log so far. */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    private static String[] split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) out.add(s);
        return out.toArray(new String[0]);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        String method = ex.getRequestMethod().toUpperCase();
        URI uri = ex.getRequestURI();
        String path = uri.getPath();
        // a path that starts with "//" (a base URL ending in "/" joined to "/app/...") reads as an authority
        if (uri.getScheme() == null && uri.getRawAuthority() != null) path = "/" + uri.getRawAuthority() + path;
        try (InputStream in = ex.getRequestBody()) {
            Request req = new Request(method, path, uri.getRawQuery(), ex.getRequestHeaders(),
                    in.readAllBytes(), ex.getRemoteAddress().getAddress().getHostAddress());
            reply = dispatch(req);
        } catch (Exception e) {
            reply = Reply.json(500, Map.of("code", 500, "message", String.valueOf(e)));
            log("error on " + method + " " + path + ": " + e);
        }
        log(method + " " + path + " -> " + reply.status);
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply dispatch(Request req) throws Exception {
        String[] path = split(req.path);
        List<Route> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(routes);
        }
        Route found = null;
        Map<String, String> params = null;
        for (Route r : snapshot) {
            Map<String, String> m = r.match(req.method, path);
            // a route without path parameters wins over one with them
            if (m != null && (found == null || m.isEmpty() && !params.isEmpty())) {
                found = r;
                params = m;
            }
        }
        if (found == null) {
            return Reply.json(404, Map.of("code", 404, "message", "no such endpoint: " + req.method + " " + req.path));
        }
        req.pathParams.putAll(params);
        return found.handler.handle(req);
    }

    /** Starts every backend and prints their system properties, until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(all());
        s.urls().forEach((k, v) -> System.out.println("-D" + k + "=" + v));
        Thread.currentThread().join();
    }
}
