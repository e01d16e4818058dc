/*
 * CloudServer: a plain stand-in for the cloud (the account service, and the remote-management
 * service once its handlers are registered here). It is not the real service; it is a small HTTP
 * server on 127.0.0.1 (JDK com.sun.net.httpserver, a free port) that keeps its state in memory.
 *
 * Start it:   String base = CloudServer.start();       // "http://127.0.0.1:PORT/", starts once
 *             (or run main: it prints the base address and keeps serving)
 * Account:    CloudServer.authUrl() = base + "ums/", the auth server address the SDK takes.
 *             Point the app at it with  ZteAccountManager.authUrl = CloudServer.authUrl();
 *             (the SDK's base URL is the first argument of MotorTrackerSDK.authAPI(url, appKey)).
 *             Verification codes it issues: AccountService.codeFor(user).
 * More services: add a handler with CloudServer.register("/prefix/", handler), or add a line in
 *             start() below; reply(...) and readJson(...) answer JSON in the cloud's form.
 */
package stubs.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

public class CloudServer {
    private static HttpServer server;

    /** Starts the stand-in once (later calls return the same address). */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.setExecutor(Executors.newCachedThreadPool());
            server.createContext("/ums/", new AccountService());
            server.createContext("/goform/", new RemoteManagementService());
            // Further services of the cloud go here, one line each.
            server.start();
        }
        return baseUrl();
    }

    public static synchronized void register(String path, HttpHandler handler) throws IOException {
        start();
        server.createContext(path, handler);
    }

    public static synchronized String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static String authUrl() {
        return baseUrl() + "ums/";
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static String readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }

    /** The request body as a JSON object (empty when there is none). */
    public static JsonObject readJson(HttpExchange exchange) throws IOException {
        JsonObject body = new Gson().fromJson(readBody(exchange), JsonObject.class);
        return body != null ? body : new JsonObject();
    }

    public static void reply(HttpExchange exchange, int status, Object json) throws IOException {
        byte[] bytes = new Gson().toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("cloud stand-in at " + start() + " (account service at " + authUrl() + ")");
    }
}
