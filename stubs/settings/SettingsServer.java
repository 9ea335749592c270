// Replacement for the maker's settings server: serves a settings JSON file on this machine.
// By hand: java -cp target/classes settings.SettingsServer http://localhost:8731/settings.json stubs/settings.json
package settings;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class SettingsServer {
    /** Serves file, read anew for each request, at the url's path on its port of this machine. */
    public static HttpServer start(String url, final Path file) throws IOException {
        URI uri = URI.create(url);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", uri.getPort()), 0);
        server.createContext(uri.getPath(), exchange -> {
            byte[] body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args[0], Paths.get(args[1]));
        System.out.println("Serving " + args[1] + " at " + args[0]);
    }
}
