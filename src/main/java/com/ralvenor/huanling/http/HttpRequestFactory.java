/*
 * Fetches the game config over HTTP on a new background thread and hands the parsed fields to a
 * listener on the main thread. The worker records the response code and message, parses a 200 body
 * as one JSON object, and posts exactly one callback: httpSuccess with is_privacy, privacy_link
 * and register_link, or httpFail with a code and message. Each call opens a fresh connection to
 * Constants.GAME_CONFIG_URL as it is at that moment.
 */
package com.ralvenor.huanling.http;

import android.os.Handler;
import android.os.Looper;

import com.ralvenor.huanling.application.Constants;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * 游戏服务器请求
 */
public class HttpRequestFactory {
    /**
     * 游戏配置应答的字段
     */
    public static final String IS_PRIVACY = "is_privacy";
    public static final String PRIVACY_LINK = "privacy_link";
    public static final String REGISTER_LINK = "register_link";

    public interface IHttpListener {
        void httpSuccess(int isPrivacy, String privacyLink, String registerLink);

        void httpFail(int state, String msg);
    }

    /**
     * 在后台线程请求游戏配置，结果在主线程回调
     */
    public static void gameConfig(final IHttpListener listener) {
        // The handler is bound to the main looper, so the callback runs on the UI thread whichever
        // thread calls gameConfig.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays 0 when the connection fails before any response, so httpFail(0, exception
                // text) means no HTTP answer; ConsentTest's stopped server takes this path.
                int state = 0;
                String msg;
                JSONObject config = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(Constants.GAME_CONFIG_URL).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    state = connection.getResponseCode();
                    msg = connection.getResponseMessage();
                    // Any other status leaves config null and gives httpFail(status, response
                    // message), for example 404 with the server's reason phrase.
                    if (state == HttpURLConnection.HTTP_OK) {
                        try (InputStream in = connection.getInputStream()) {
                            // The "\\A" delimiter makes the Scanner return the whole body as one
                            // token; an empty body or bad JSON throws into the catch with state
                            // still 200.
                            config = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                        }
                    }
                } catch (Exception e) {
                    // Only msg is replaced here, so state keeps any code already read; a 200 with
                    // an unparsable body reports httpFail(200, exception text).
                    msg = e.toString();
                }
                final int code = state;
                final String message = msg;
                final JSONObject result = config;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            listener.httpFail(code, message);
                        } else {
                            // The opt getters give 0 or an empty string for missing fields, so a
                            // {} body still succeeds with isPrivacy 0 and empty links.
                            listener.httpSuccess(result.optInt(IS_PRIVACY), result.optString(PRIVACY_LINK), result.optString(REGISTER_LINK));
                        }
                    }
                });
            }
        }).start();
    }
}
