/*
 * Stand-in for the app's JSON API (Const.SERVER_URL): form posts with service=<name> plus the
 * parameters, replies {code,message,size,body} with body as JSON text. Runs in-process on
 * 127.0.0.1 for the tests and the start command; services are looked up by name.
 */
package com.torbevo.kalaok.stub;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiServer {

    public static final int OK = 100;
    /** Also "no more pages": the app stops paging. */
    public static final int LAST_PAGE = 106;
    public static final int BAD_REQUEST = 101;

    /** One API service: the form fields in, the reply out. */
    public interface Service {
        Reply call(Map<String, String> params);
    }

    public static class Reply {
        public final int code;
        public final String message;
        public final int size;
        public final String body;

        public Reply(int code, String message, int size, String body) {
            this.code = code;
            this.message = message;
            this.size = size;
            this.body = body;
        }

        public static Reply ok(int size, String body) {
            return new Reply(OK, "ok", size, body);
        }

        /** No body, as the app reads a failure or an empty last page. */
        public static Reply error(int code, String message) {
            return new Reply(code, message, 0, null);
        }
    }

    /** The size of the package at /download, in bytes: its text, padded with zeros up to this. */
    public int apkSize;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Service> services = new ConcurrentHashMap<>();
    /** The venue data of the KTV services, which the discount pages show too. */
    KtvData data = new KtvData();

    private ApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-api");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/api", this::handleApi);
        http.createContext("/discount/", this::handleDiscountPage);
        http.createContext("/download/", this::handleDownload);
        KtvServices.register(this, data);
    }

    /** Starts on a free port of 127.0.0.1. */
    public static ApiServer start() throws IOException {
        ApiServer server = new ApiServer();
        server.http.start();
        return server;
    }

    /** Starts and points the app at this server through the kalaok.server setting. */
    public static ApiServer startForApp() throws IOException {
        ApiServer server = start();
        System.setProperty(com.torbevo.kalaok.utils.Const.SERVER_PROPERTY, server.address());
        com.torbevo.kalaok.utils.Const.refreshAddresses();
        return server;
    }

    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void register(String service, Service handler) {
        services.put(service, handler);
    }

    public Service service(String name) {
        return services.get(name);
    }

    /** Serves another path on this address (e.g. the upload endpoint). */
    public void handle(String path, HttpHandler handler) {
        http.createContext(path, handler);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void handleApi(HttpExchange ex) throws IOException {
        Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
        params.putAll(parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String name = params.get("service");
        Service service = name == null ? null : services.get(name);
        Reply reply;
        if (service == null) {
            reply = Reply.error(BAD_REQUEST, "unknown service: " + name);
        } else {
            try {
                reply = service.call(params);
            } catch (RuntimeException e) {
                reply = Reply.error(BAD_REQUEST, "bad request: " + e.getMessage());
            }
        }
        JSONObject json = new JSONObject(true);
        json.put("code", reply.code);
        json.put("message", reply.message);
        json.put("size", reply.size);
        json.put("body", reply.body);
        // UTF-8, under the type a plain script's page gets, which names no charset
        send(ex, "text/html", json.toJSONString());
    }

    /** The page a discount's url opens. */
    private void handleDiscountPage(HttpExchange ex) throws IOException {
        String id = ex.getRequestURI().getPath().substring("/discount/".length());
        KtvData.Discount d = data.discount(id);
        if (d == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        send(ex, "text/html; charset=utf-8", "<html><body><h1>" + d.title + "</h1><p>"
                + d.venue.name + "</p><p>" + d.context + "</p></body></html>");
    }

    /** The package that the version answer names: a small file standing for the new version's APK. */
    private void handleDownload(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/download/".length());
        if (!name.equals(KtvServices.APK)) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] text = ("stand-in package " + name).getBytes(StandardCharsets.UTF_8);
        send(ex, "application/vnd.android.package-archive", Arrays.copyOf(text, Math.max(text.length, apkSize)));
    }

    static void send(HttpExchange ex, String type, String text) throws IOException {
        send(ex, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String field : form.split("&")) {
            int eq = field.indexOf('=');
            String key = eq < 0 ? field : field.substring(0, eq);
            String value = eq < 0 ? "" : field.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }
}
