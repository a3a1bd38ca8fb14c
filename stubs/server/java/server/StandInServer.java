package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The stand-in for the app's server: an HTTP server on a free loopback port that serves the routes
 * of util/QuasabexAPI.java from an in-memory Store, computing each reply from what earlier calls
 * stored. Tests and the start command start it in-process; start() also sets the system property
 * quasabex.baseUrl, from which util.APIclient takes its base URL. Each call is logged on one line.
 */
public final class StandInServer {

    private final HttpServer http;
    private final ExecutorService executor;
    public final Store store;
    private final Routes routes;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final AtomicInteger inFlight = new AtomicInteger();
    private volatile long lastCallEnd = System.nanoTime();
    private boolean holding;
    /** The last call of each path, as received: what the app sent, headers included. */
    private final Map<String, Request> lastCalls = new java.util.concurrent.ConcurrentHashMap<>();

    private StandInServer(Store store, Routes routes) throws IOException {
        this.store = store;
        this.routes = routes;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // One thread answers the calls one after the other, so the store needs no locks. It is a
        // daemon so that a run that forgets stop() still ends.
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server with a fresh store on 127.0.0.1 and a free port, and points the app at it. */
    public static StandInServer start() {
        Store store = new Store();
        Routes routes = new Routes();
        // The route families: one line each.
        new HomeRoutes(store).register(routes);
        new AuthRoutes(store).register(routes);
        new ProfileRoutes(store).register(routes);
        new UploadRoutes(store).register(routes);
        new CommonDataRoutes(store).register(routes);
        new PlacesRoutes(store).register(routes);
        new SubgroupRoutes(store).register(routes);
        new SpamRoutes(store).register(routes);
        new GroupCreateRoutes(store).register(routes);
        new GroupAdminRoutes(store).register(routes);
        new PortfolioRoutes(store).register(routes);
        // The group home's families come before ModuleRoutes, whose feed/* routes give way to them.
        new GroupRoutes(store).register(routes);
        new FeedRoutes(store).register(routes);
        new PostRoutes(store).register(routes);
        new ShareRoutes(store).register(routes);
        new FollowRoutes(store).register(routes);
        new GroupInviteRoutes(store).register(routes);
        new DashboardRoutes(store).register(routes);
        new NetworksRoutes(store).register(routes);
        new ModuleRoutes(store).register(routes);
        try {
            StandInServer server = new StandInServer(store, routes);
            System.setProperty("quasabex.baseUrl", server.baseUrl());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("the stand-in server could not bind a loopback port", e);
        }
    }

    /** "http://127.0.0.1:PORT/": the base URL the app's Retrofit resolves its paths against. */
    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last call the app made to that path (as written in QuasabexAPI), or null. */
    public Request lastCall(String path) {
        return lastCalls.get(path);
    }

    /** Calls received and not yet answered. */
    public int callsInFlight() {
        return inFlight.get();
    }

    /** Milliseconds since the last answer went out. */
    public long millisSinceLastCall() {
        return (System.nanoTime() - lastCallEnd) / 1_000_000;
    }

    /**
     * While held, calls wait (up to two seconds) before they are answered, as over a network that is
     * slower than a phone's first frame: the start command holds them while a screen comes up.
     */
    public synchronized void holdReplies(boolean hold) {
        holding = hold;
        notifyAll();
    }

    private synchronized void awaitRelease() throws InterruptedException {
        long end = System.currentTimeMillis() + 2000;
        for (long left = 2000; holding && left > 0; left = end - System.currentTimeMillis()) {
            wait(left);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            awaitRelease();
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(), String.join(",", h.getValue()));
            }
            Request request = new Request(exchange.getRequestMethod(),
                    exchange.getRequestURI().getRawPath().replaceFirst("^/", ""),
                    exchange.getRequestURI().getRawQuery(),
                    exchange.getRemoteAddress().getAddress().getHostAddress(),
                    headers, Request.readAll(exchange.getRequestBody()));
            lastCalls.put(request.path, request);
            int status;
            byte[] body;
            String type = "application/json; charset=utf-8";
            Routes.Route route = routes.find(request);
            if (route == null) {
                status = 404;
                body = gson.toJson(Routes.reply(0, "no such route: " + request.path)).getBytes(StandardCharsets.UTF_8);
            } else {
                Object answer;
                try {
                    answer = route.answer(request);
                } catch (Exception e) {
                    e.printStackTrace();
                    answer = null;
                }
                if (answer == null) {
                    status = 500;
                    body = gson.toJson(Routes.reply(0, "the route failed: " + request.path)).getBytes(StandardCharsets.UTF_8);
                } else if (answer instanceof Request.Upload) {
                    status = 200;
                    body = ((Request.Upload) answer).bytes;
                    type = ((Request.Upload) answer).contentType;
                } else {
                    status = 200;
                    body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
                }
            }
            log(request, status, type.startsWith("application/json") ? new String(body, StandardCharsets.UTF_8) : body.length + " bytes");
            exchange.getResponseHeaders().set("Content-Type", type);
            // -1 says "no body"; 0 would mean a chunked one.
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            lastCallEnd = System.nanoTime();
            inFlight.decrementAndGet();
            exchange.close();
        }
    }

    /** One line per call: path, the values sent (passwords left out), status and the reply's start. */
    private static void log(Request request, int status, String reply) {
        StringBuilder sent = new StringBuilder();
        for (Map.Entry<String, String> p : request.params.entrySet()) {
            String v = p.getKey().toLowerCase().contains("pass") ? "***" : p.getValue();
            sent.append(sent.length() == 0 ? "" : " ").append(p.getKey()).append('=').append(v);
        }
        for (String f : request.files.keySet()) {
            sent.append(sent.length() == 0 ? "" : " ").append(f).append("=<file>");
        }
        if (reply.length() > 300) {
            reply = reply.substring(0, 300) + "...";
        }
        System.out.println("[server] " + request.method + " /" + request.path + " {" + sent + "} -> " + status + " " + reply);
    }
}
