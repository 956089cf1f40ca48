// Stand-in for the app's backend: the HTTP side (AppGateway.ashx, the config text reached through the JVM proxy setting, images, pay pages).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GatewayServer {

    private static final String[] PROXY_KEYS = {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"};

    private final HttpServer server;
    private final ExecutorService executor;
    private final String host;
    private final String base;
    private final Opts opts;
    private final Map<String, JsonObject> lastRequests = new ConcurrentHashMap<>();

    private GatewayServer() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        host = loopback.getHostAddress();
        base = "http://" + (loopback instanceof Inet6Address ? "[" + host + "]" : host) + ":" + port() + "/";
        opts = new Opts(base);
        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public static GatewayServer start() {
        try {
            return new GatewayServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String gatewayUrl() {
        return base + "AppGateway.ashx";
    }

    public void stop() {
        if (String.valueOf(port()).equals(System.getProperty("http.proxyPort"))) {
            for (String key : PROXY_KEYS) {
                System.clearProperty(key);
            }
        }
        server.stop(0);
        executor.shutdownNow();
    }

    /** Points the JVM's http and https proxy at this server, so URL discovery's config fetches land here. */
    public void useAsJvmProxy() {
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", String.valueOf(port()));
    }

    /** Billing: an order stays unpaid until a test calls this; it credits the gold or VIP days once. */
    public void markOrderPaid(String orderId) {
        opts.markOrderPaid(orderId);
    }

    /** A newer app release (version, notes): getBaseInfo offers it to clients with an older app_version; null withdraws it. */
    public void publishRelease(String version, String description) {
        opts.publishRelease(version, description);
    }

    /** The last code sent to this mobile by getSmsCode (also printed to stdout), or null. */
    public String smsCode(String mobile) {
        return opts.smsCode(mobile);
    }

    /** Snapshot of an account (by name or bound mobile) for assertions, or null. */
    public JsonObject user(String accOrMobile) {
        return opts.user(accOrMobile);
    }

    /** The last envelope received for an opt: opt, auth, info (raw), fields (parsed info), sign, error. */
    public JsonObject lastRequest(String opt) {
        return lastRequests.get(opt);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath() == null ? "" : exchange.getRequestURI().getPath();
            if (method.equals("POST") && path.endsWith("/AppGateway.ashx")) {
                send(exchange, 200, "application/json;charset=utf-8", gateway(readBody(exchange.getRequestBody())).getBytes(StandardCharsets.UTF_8));
            } else if (method.equals("GET") && path.endsWith(".txt")) {
                send(exchange, 200, "text/plain;charset=utf-8", gatewayUrl().getBytes(StandardCharsets.UTF_8));
            } else if (method.equals("GET") && path.startsWith("/img/") && opts.image(path.substring(5)) != null) {
                send(exchange, 200, "image/png", opts.image(path.substring(5)));
            } else if (method.equals("GET") && path.startsWith("/pay/") && opts.payPage(path.substring(5)) != null) {
                send(exchange, 200, "text/html;charset=utf-8", html(opts.payPage(path.substring(5))));
            } else {
                send(exchange, 404, "text/plain;charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain;charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private String gateway(String body) {
        Map<String, String> form = parseForm(body);
        String opt = form.getOrDefault("opt", ""), info = form.getOrDefault("info", ""), sign = form.getOrDefault("sign", "");
        JsonObject auth = new JsonObject();
        try {
            JsonReader reader = new JsonReader(new StringReader(form.getOrDefault("auth", "")));
            reader.setLenient(true);
            JsonElement parsed = new JsonParser().parse(reader);
            if (parsed.isJsonObject()) {
                auth = parsed.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
        }
        Map<String, String> fields = parseInfo(info);
        JsonObject reply = opts.handle(opt, auth.has("uid") ? text(auth, "uid") : null, auth.has("token") ? text(auth, "token") : null, text(auth, "app_version"), fields);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("opt", opt);
        envelope.add("auth", auth);
        envelope.addProperty("info", info);
        JsonObject parsedFields = new JsonObject();
        fields.forEach(parsedFields::addProperty);
        envelope.add("fields", parsedFields);
        envelope.addProperty("sign", sign);
        envelope.addProperty("error", reply.get("error").getAsInt());
        lastRequests.put(opt, envelope);
        return reply.toString();
    }

    /** info is a JSON object {"k":"v",...}, or "" when there were no fields. */
    static Map<String, String> parseInfo(String info) {
        Map<String, String> fields = new LinkedHashMap<>();
        JsonElement parsed = new JsonParser().parse(info);
        if (parsed.isJsonObject()) {
            parsed.getAsJsonObject().entrySet().forEach(entry -> fields.put(entry.getKey(), entry.getValue().isJsonPrimitive() ? entry.getValue().getAsString() : entry.getValue().toString()));
        }
        return fields;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(decode(pair.substring(0, equals)), decode(pair.substring(equals + 1)));
            }
        }
        return form;
    }

    /** Form decoding: "+" is a space, %XX a byte, and a "%" without two hex digits stays as it is. */
    private static String decode(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '%' && i + 2 < text.length() && Character.digit(text.charAt(i + 1), 16) >= 0 && Character.digit(text.charAt(i + 2), 16) >= 0) {
                out.write(Integer.parseInt(text.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                byte[] bytes = (c == '+' ? " " : String.valueOf(c)).getBytes(StandardCharsets.UTF_8);
                out.write(bytes, 0, bytes.length);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The value as Java's string concatenation in the app's sign sees it: a missing key reads "null". */
    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "null" : value.getAsString();
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, read);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static byte[] html(String text) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>支付</title></head><body><p>"
                + text.replace("&", "&amp;").replace("<", "&lt;") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        GatewayServer server = start();
        System.out.println(server.gatewayUrl());
        Thread.currentThread().join();
    }
}
