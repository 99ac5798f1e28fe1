// Stand-in for the update servers (they can't be reached from here): a loopback HTTP server of one release.
// It serves the release description at /release.json (versionName, versionCode, body, downloadUrl) and
// the apk at /stellar.apk, both from the release it is given; without an apk, /stellar.apk is 404.
// Point a source at it with the setting update_url_main (or update_url_mirror) = releaseUrl().
// Run alone: java -cp target/classes roro.stellar.update.StandInUpdateServer NAME CODE NOTES APK_FILE
package roro.stellar.update;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class StandInUpdateServer {
    public volatile String versionName = "";
    public volatile int versionCode;
    public volatile String notes = "";
    public volatile byte[] apk;
    private final HttpServer server;

    public StandInUpdateServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/release.json", this::release);
        server.createContext("/stellar.apk", this::apk);
        server.start();
    }

    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    public String releaseUrl() {
        return baseUrl() + "/release.json";
    }

    public void stop() {
        server.stop(0);
    }

    private void release(HttpExchange exchange) throws IOException {
        String json = "{\"versionName\":" + quote(versionName) + ",\"versionCode\":" + versionCode
                + ",\"body\":" + quote(notes) + ",\"downloadUrl\":" + quote(baseUrl() + "/stellar.apk") + "}";
        send(exchange, 200, json.getBytes(StandardCharsets.UTF_8));
    }

    private void apk(HttpExchange exchange) throws IOException {
        byte[] data = apk;
        if (data == null) send(exchange, 404, "no apk".getBytes(StandardCharsets.UTF_8));
        else send(exchange, 200, data);
    }

    private static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') out.append('\\').append(c);
            else if (c < ' ') out.append(String.format("\\u%04x", (int) c));
            else out.append(c);
        }
        return out.append('"').toString();
    }

    private static void send(HttpExchange exchange, int code, byte[] data) throws IOException {
        exchange.sendResponseHeaders(code, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    public static void main(String[] args) throws IOException {
        StandInUpdateServer server = new StandInUpdateServer();
        server.versionName = args[0];
        server.versionCode = Integer.parseInt(args[1]);
        server.notes = args[2];
        server.apk = Files.readAllBytes(Paths.get(args[3]));
        System.out.println("update_url_main=" + server.releaseUrl());
    }
}
