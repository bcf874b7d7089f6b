/*
 * Stand-in for the app's backend (ApiService at ApiConstants.NETEAST_HOST), which cannot be
 * reached here: a local HTTP server on 127.0.0.1 for the endpoints the app's jobs call. The
 * version info comes from a releases file (releases.txt beside this file); each open-screen report
 * is stored, for reading back. The tests and the start command run it (LaunchTest).
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Backend {
    /** The shipped releases file, relative to the project. */
    public static final Path RELEASES = Paths.get("stubs", "backend", "releases.txt");

    private final HttpServer server;
    private final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
    private volatile Path releases = RELEASES;

    private interface Endpoint {
        Map<String, Object> answer(Map<String, String> fields) throws IOException;
    }

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app/resources/getAppVersionInfo", exchange -> serve(exchange, this::versionInfo));
        server.createContext("/app/resources/appOpenScreenDataReport", exchange -> serve(exchange, this::report));
        server.start();
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static Backend start() throws IOException {
        return new Backend();
    }

    /** The base URL of this server, e.g. "http://127.0.0.1:40123/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Answers the version info from this releases file from now on. */
    public void readReleasesFrom(Path file) {
        releases = file;
    }

    /** The reports received so far, oldest first, each as its form fields. */
    public List<Map<String, String>> reports() {
        return reports;
    }

    /** The newest release (the last line) for the posted appCode and channelAbbreviation. */
    private Map<String, Object> versionInfo(Map<String, String> fields) throws IOException {
        Map<String, String> newest = null;
        for (String line : Files.readAllLines(releases, StandardCharsets.UTF_8)) {
            String[] release = line.trim().split("\\s+");
            if (!line.startsWith("#") && release.length == 4 && release[0].equals(fields.get("appCode"))
                    && release[1].equals(fields.get("channelAbbreviation"))) {
                newest = new HashMap<>();
                newest.put("appVersionName", release[2]);
                newest.put("appDownloadUrl", release[3]);
            }
        }
        Map<String, Object> answer = answer(newest == null ? "404" : "200", newest == null ? "no release" : "ok");
        answer.put("data", newest);
        return answer;
    }

    private Map<String, Object> report(Map<String, String> fields) {
        reports.add(fields);
        return answer("200", "ok");
    }

    private static Map<String, Object> answer(String code, String msg) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }

    /** Reads the posted form; a request without appCode gets code "400". */
    private static void serve(HttpExchange exchange, Endpoint endpoint) throws IOException {
        Map<String, Object> answer;
        try {
            Map<String, String> fields = form(exchange.getRequestBody());
            answer = fields.containsKey("appCode") ? endpoint.answer(fields) : answer("400", "appCode is missing");
        } catch (IOException e) {
            answer = answer("500", String.valueOf(e));
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> fields = new HashMap<>();
        for (String pair : new String(bytes.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return fields;
    }
}
