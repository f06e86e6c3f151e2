/*
 * Stand-in for the app's backend (the content server), a small program of its own that runs apart
 * from the app: java ContentServer.java [PORT] [CONTENT_DIR]   (defaults: 8765, content/ beside it)
 *
 * A POST to the config path (/app/getdata.php) with the form field app=<package> answers
 * {"data":[...]} with the entries of CONTENT_DIR/data/<package>.json. A GET serves the file at its
 * path under CONTENT_DIR/files (category images, promo logos, in-house ad images). Anything else
 * is a 404.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class ContentServer {
    static final String CONFIG_PATH = "/app/getdata.php";

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path content = (args.length > 1 ? Path.of(args[1]) : Path.of(System.getProperty("user.dir"), "content")).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                handle(exchange, content);
            }
        });
        server.start();
        System.out.println("content server on http://127.0.0.1:" + port + "/ serving " + content);
    }

    static void handle(HttpExchange exchange, Path content) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (exchange.getRequestMethod().equals("POST") && path.equals(CONFIG_PATH)) {
            String app = formField(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "app");
            Path data = app == null ? null : content.resolve("data").resolve(app + ".json").normalize();
            if (data != null && data.getParent().equals(content.resolve("data")) && Files.isRegularFile(data)) {
                String entries = Files.readString(data, StandardCharsets.UTF_8).trim();
                send(exchange, 200, "application/json", ("{\"data\":" + entries + "}").getBytes(StandardCharsets.UTF_8));
                return;
            }
        } else if (exchange.getRequestMethod().equals("GET")) {
            Path files = content.resolve("files");
            Path file = files.resolve(path.substring(1)).normalize();
            if (file.startsWith(files) && Files.isRegularFile(file)) {
                String type = Files.probeContentType(file);
                send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
                return;
            }
        }
        send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
    }

    static String formField(String body, String name) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name))
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
