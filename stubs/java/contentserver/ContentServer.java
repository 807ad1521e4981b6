// Stand-in for the app's content server: a small HTTP server on 127.0.0.1 serving the drawing catalogue and its step images.
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * GET /?type=json answers a JSON array of {"name": folder, "steps": [image URLs]}, one entry per
 * folder of drawingsDir, its PNG files in name order; GET /img/&lt;folder&gt;/&lt;file&gt; answers
 * that image. The catalogue is read from the folder on every request.
 */
public final class ContentServer {
    private final HttpServer server;
    private final File drawingsDir;

    private ContentServer(HttpServer server, File drawingsDir) {
        this.server = server;
        this.drawingsDir = drawingsDir;
    }

    /** Starts on a free port of 127.0.0.1. */
    public static ContentServer start(File drawingsDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ContentServer contentServer = new ContentServer(server, drawingsDir);
        server.createContext("/", contentServer::handle);
        server.start();
        return contentServer;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        try {
            if (path.equals("/") && "type=json".equals(query)) {
                send(exchange, 200, "application/json; charset=utf-8", catalogue().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/") && path.split("/").length == 4) {
                String[] parts = path.split("/");
                File image = new File(new File(drawingsDir, URLDecoder.decode(parts[2], "UTF-8")), URLDecoder.decode(parts[3], "UTF-8"));
                if (image.isFile()) {
                    send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
                } else {
                    send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private String catalogue() throws IOException {
        StringBuilder json = new StringBuilder("[");
        File[] drawings = drawingsDir.listFiles(File::isDirectory);
        if (drawings == null) {
            drawings = new File[0];
        }
        Arrays.sort(drawings);
        for (File drawing : drawings) {
            File[] steps = drawing.listFiles((dir, name) -> name.toLowerCase().endsWith(".png"));
            if (steps == null || steps.length == 0) {
                continue;
            }
            Arrays.sort(steps);
            if (json.length() > 1) {
                json.append(',');
            }
            json.append("{\"name\":").append(quote(drawing.getName())).append(",\"steps\":[");
            for (int i = 0; i < steps.length; i++) {
                if (i > 0) {
                    json.append(',');
                }
                json.append(quote(baseUrl() + "img/" + URLEncoder.encode(drawing.getName(), "UTF-8").replace("+", "%20")
                        + "/" + URLEncoder.encode(steps[i].getName(), "UTF-8").replace("+", "%20")));
            }
            json.append("]}");
        }
        return json.append(']').toString();
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
