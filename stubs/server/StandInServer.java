/*
 * Stand-in for the servers the app calls, which can't be had here: the banner server, the app
 * server, the registration endpoint and the ticket verification server. It answers from its data
 * folder: the banner and page settings, the banner images, one verification reply per ticket code
 * (tickets/ holds them under the URL-encoded code) and an error reply for an unknown code. It
 * records each registration on its output.
 *
 * Run: java stubs/server/StandInServer.java [data folder] [port]   (defaults: its data folder, 80)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class StandInServer {
    static final Map<String, String> FILES = Map.of(
            "/advbanner/AdvBannerByNomeAppESource.aspx", "advbanner.json",
            "/apps/android/checker/default_adv.asp", "default_adv.json",
            "/apps/android/checker/", "version.json",
            "/apps/android/checker/home.html", "home.html",
            "/apps/android/checker/ultime_estrazioni.html", "ultime_estrazioni.html");
    static final String IMAGES = "/public/app/images/advbanner/";

    public static void main(String[] args) throws IOException {
        Path data = Path.of(args.length > 0 ? args[0] : "stubs/server/data");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 80;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                answer(exchange, data);
            } finally {
                exchange.close();
            }
        });
        server.start();
        System.out.println("stand-in server on port " + port + ", data " + data.toAbsolutePath());
    }

    static void answer(HttpExchange exchange, Path data) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        if (path.startsWith("/api/10elotto/")) {
            Path ticket = data.resolve("tickets").resolve(URLEncoder.encode(query.getOrDefault("codice", ""), StandardCharsets.UTF_8) + ".json");
            if (Files.isRegularFile(ticket)) {
                send(exchange, 200, Files.readAllBytes(ticket));
            } else {
                send(exchange, 404, "{\"esito\":\"KO\",\"messaggio\":\"SCONTRINO NON TROVATO\"}".getBytes(StandardCharsets.UTF_8));
            }
        } else if (path.equals("/api_mobile/android/user/log_access.php")) {
            String id = query.get("androidID");
            String version = query.getOrDefault("version", "");
            System.out.println("registration androidID=" + id + " version=" + version);
            String reply = id == null ? "{\"status\":\"NOK\",\"detail\":\"androidID mancante\"}"
                    : "{\"status\":\"OK\",\"detail\":\"" + json(id) + "\",\"extra\":\"" + json(version) + "\"}";
            send(exchange, 200, reply.getBytes(StandardCharsets.UTF_8));
        } else {
            String name = path.startsWith(IMAGES) ? "images/" + path.substring(IMAGES.length()) : FILES.get(path);
            Path file = name == null ? null : data.resolve(name).normalize();
            if (file != null && file.startsWith(data.normalize()) && Files.isRegularFile(file)) {
                send(exchange, 200, Files.readAllBytes(file));
            } else {
                send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    static String json(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
