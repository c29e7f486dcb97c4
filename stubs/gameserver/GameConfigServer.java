/*
 * Stand-in for the game's config server: a small HTTP server on this machine's loopback, on a
 * free port, that answers every request with the is_privacy value and the two links it was
 * started with, under the field names that HttpRequestFactory reads. The start and the tests
 * point Constants.GAME_CONFIG_URL at url().
 */
package gameserver;

import com.ralvenor.huanling.http.HttpRequestFactory;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class GameConfigServer {
    private final HttpServer server;

    public GameConfigServer(int isPrivacy, String privacyLink, String registerLink) throws IOException, JSONException {
        final byte[] answer = new JSONObject()
                .put(HttpRequestFactory.IS_PRIVACY, isPrivacy)
                .put(HttpRequestFactory.PRIVACY_LINK, privacyLink)
                .put(HttpRequestFactory.REGISTER_LINK, registerLink)
                .toString().getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/game/config";
    }

    public void stop() {
        server.stop(0);
    }
}
