package com.ralvenor.huanling;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.ralvenor.huanling.activity.WebViewActivity;
import com.ralvenor.huanling.application.Constants;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import gameserver.GameConfigServer;

/**
 * Starts the app as Android would, against the config-server stand-in, and runs the main looper;
 * the base of the start (AppStart) and of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Launch {
    public static final String PRIVACY_LINK = "https://game.example.com/privacy.html";
    public static final String REGISTER_LINK = "https://game.example.com/register.html";
    protected GameConfigServer server;
    protected ActivityController<WebViewActivity> controller;

    /** Starts the stand-in with this is_privacy, points Constants at it and launches the app. */
    protected WebViewActivity start(int isPrivacy) throws Exception {
        server = new GameConfigServer(isPrivacy, PRIVACY_LINK, REGISTER_LINK);
        // Must be set before the activity is built, since the config request reads it at launch.
        Constants.GAME_CONFIG_URL = server.url();
        controller = Robolectric.buildActivity(WebViewActivity.class).setup();
        // The config arrives from a background thread, so the looper is pumped until a dialog
        // shows or the game page loads.
        runUntil(() -> ShadowDialog.getLatestDialog() != null || gameUrl(controller.get()) != null);
        return controller.get();
    }

    @After
    public void end() {
        controller.destroy();
        server.stop();
    }

    /** Runs the main looper until done holds, for five seconds at most. */
    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // Sleeps between idles so background threads such as the config request can post their
        // results.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // One last idle runs tasks posted just as done became true. A timeout does not fail, so
        // callers assert afterwards.
        ShadowLooper.idleMainLooper();
    }

    /** The URL that the game web view last loaded, null before any. */
    public static String gameUrl(Activity activity) {
        // This includes javascript: URLs, so after a script call to the page it returns that call.
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }
}
