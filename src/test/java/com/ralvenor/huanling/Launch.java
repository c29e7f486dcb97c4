package com.ralvenor.huanling;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.ralvenor.huanling.application.Constants;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import gameserver.GameConfigServer;

/**
 * Starts the config-server stand-in, points Constants at it and runs the main looper as Android
 * would; used by the start (AppStart) and the tests.
 */
public final class Launch {
    public static final String PRIVACY_LINK = "https://game.example.com/privacy.html";
    public static final String REGISTER_LINK = "https://game.example.com/register.html";

    public static GameConfigServer serve(int isPrivacy) throws Exception {
        GameConfigServer server = new GameConfigServer(isPrivacy, PRIVACY_LINK, REGISTER_LINK);
        Constants.GAME_CONFIG_URL = server.url();
        return server;
    }

    /** Runs the main looper until done holds, for five seconds at most. */
    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The URL that the game web view last loaded, null before any. */
    public static String gameUrl(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }
}
