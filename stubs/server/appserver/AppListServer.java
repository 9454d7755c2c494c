// Stand-in for the exit screen's app-list server, which can't be had here (see README).
// Start: java stubs/server/appserver/AppListServer.java stubs/server/apps.json PORT
package appserver;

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
import java.nio.file.Paths;

/**
 * On 127.0.0.1: a POST to a path ending in localserviceforalldata.php that carries packagename
 * gets {"success":1,"data":[...]} with the apps of the data file, a JSON array whose "{server}"
 * stands for this server's address; a post without packagename, or while the data file can't be
 * read, gets {"success":0}. A GET serves the files beside the data file.
 */
public class AppListServer {

    public static HttpServer start(Path dataFile, int port) throws IOException {
        Path dir = dataFile.toAbsolutePath().getParent();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (exchange.getRequestMethod().equals("POST") && path.endsWith("localserviceforalldata.php")) {
                String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String answer = "{\"success\":0}";
                if (hasPackageName(form) && Files.isReadable(dataFile)) {
                    String address = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
                    answer = "{\"success\":1,\"data\":" + Files.readString(dataFile).replace("{server}", address) + "}";
                }
                send(exchange, 200, answer.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Path file = dir.resolve(path.substring(1)).normalize();
            if (exchange.getRequestMethod().equals("GET") && file.startsWith(dir) && Files.isRegularFile(file)) {
                send(exchange, 200, Files.readAllBytes(file));
            } else {
                send(exchange, 404, new byte[0]);
            }
        });
        server.start();
        return server;
    }

    private static boolean hasPackageName(String form) {
        for (String pair : form.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2 && URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8).equals("packagename")
                    && !keyValue[1].isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Paths.get(args[0]), Integer.parseInt(args[1]));
        System.out.println("App-list server stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
