/*
 * Stand-in for the app's remote weather API, which can't be reached from here: a small HTTP server
 * on loopback that answers the three requests of WeatherRepository,
 *   GET /hourly?location=CODE, GET /daily?location=CODE and GET /air?location=CODE,
 * with the files DATA_DIR/CODE/hourly.json, daily.json and air.json, and 404 for a code (or a file)
 * it has no data for.
 * Start: java stubs/weatherserver/WeatherServer.java PORT DATA_DIR
 */
package weatherserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class WeatherServer {
    private WeatherServer() {
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("weather server on 127.0.0.1:" + server.getAddress().getPort() + " serving " + args[1]);
    }

    public static HttpServer start(int port, Path dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        for (String name : new String[] {"hourly", "daily", "air"}) {
            server.createContext("/" + name, exchange -> answer(exchange, dataDir, name));
        }
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Path dataDir, String name) throws IOException {
        String code = location(exchange.getRequestURI().getRawQuery());
        Path file = code == null ? null : dataDir.resolve(code).resolve(name + ".json").normalize();
        byte[] body;
        int status;
        if (file != null && file.startsWith(dataDir.normalize()) && Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
            status = 200;
        } else {
            body = ("{\"error\":\"no " + name + " data for " + code + "\"}").getBytes(StandardCharsets.UTF_8);
            status = 404;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String location(String query) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            if (pair.startsWith("location=")) {
                String code = URLDecoder.decode(pair.substring("location=".length()), StandardCharsets.UTF_8);
                return code.isEmpty() || code.contains("/") || code.contains("\\") ? null : code;
            }
        }
        return null;
    }
}
