/*
 * Checks how the game activity handles page messages, payment results, load errors, the back key,
 * the lifecycle and the database config. Messages go through the object registered as
 * NativeBridge, and results are read back from the last URL the web view loaded.
 */
package com.ralvenor.huanling.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebViewClient;

import com.ralvenor.huanling.Launch;
import com.ralvenor.huanling.R;
import com.ralvenor.tzlibrary.View.MyBridgeWebView;
import com.ralvenor.tzlibrary.utils.ImgValues;
import com.ralvenor.tzlibrary.utils.db.NPDBConfig;
import com.litesuits.orm.db.DataBaseConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Jobs 6, 7, 8, 10 and 11: the game page's messages, results, loading, back key and lifecycle. */
public class GamePageTest extends Launch {

    /**
     * Returns the object registered under BRIDGE_NAME, which is what page script calls.
     */
    private MyBridgeWebView game(WebViewActivity activity) {
        return (MyBridgeWebView) shadowOf((MyBridgeWebView) activity.findViewById(R.id.webview))
                .getJavascriptInterface(MyBridgeWebView.BRIDGE_NAME);
    }

    @Test
    public void pageMessagesReachClipboardToastAndLog() throws Exception {
        WebViewActivity activity = start(0);
        MyBridgeWebView bridge = game(activity);
        // actionCopy puts its param on the clipboard, and toast and log take their text; "not
        // json" and a reportRoleInfo message are mixed in and must not throw.
        bridge.postMessage("{\"type\":\"actionCopy\",\"param\":\"ABC-123\"}");
        bridge.toast("背包已满");
        bridge.log("page log");
        bridge.postMessage("not json");
        bridge.postMessage("{\"type\":\"reportRoleInfo\",\"param\":{\"is_reg\":1}}");
        // Runs the main looper for the full five seconds so every posted delivery completes.
        runUntil(() -> false);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ABC-123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("背包已满", ShadowToast.getTextOfLatestToast());
        // Page logs must reach the log with the "H5调用-->" prefix.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("H5调用-->page log")));
    }

    @Test
    public void payResultsReachThePage() throws Exception {
        WebViewActivity activity = start(0);
        // Success must report code 200 with an empty message, failure its own code and text, and
        // cancel code 1004 with "cancel".
        activity.PaySuccess("order-1");
        assertPayResponse(activity, 200, "");
        activity.PayFail("余额不足", 1005);
        assertPayResponse(activity, 1005, "余额不足");
        activity.PayCancel();
        assertPayResponse(activity, 1004, "cancel");
    }

    /**
     * Each result loads javascript:ChannelSDK.payResponse(arg), where arg is a string literal
     * holding JSON; wrapping it in [ ] lets JSONArray unquote it before the JSON is parsed.
     */
    private static void assertPayResponse(WebViewActivity activity, int code, String message) throws Exception {
        String url = gameUrl(activity);
        String prefix = "javascript:ChannelSDK.payResponse(";
        assertTrue(url, url.startsWith(prefix) && url.endsWith(")"));
        JSONObject response = new JSONObject(new JSONArray("[" + url.substring(prefix.length(), url.length() - 1) + "]").getString(0));
        assertEquals(code, response.getInt("code"));
        // The message key is "mgs", spelled as the activity writes it.
        assertEquals(message, response.getString("mgs"));
    }

    @Test
    public void loadErrorRetryAndFinish() throws Exception {
        WebViewActivity activity = start(0);
        MyBridgeWebView game = activity.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(game);
        WebViewClient client = shadow.getWebViewClient();
        View splash = activity.findViewById(R.id.web_splash);
        View error = activity.findViewById(R.id.web_error_ll);

        // An error followed by a finish for the same URL must show the error layer and keep the
        // splash, since that finish does not count.
        client.onReceivedError(game, WebViewClient.ERROR_CONNECT, "refused", gameUrl(activity));
        client.onPageFinished(game, gameUrl(activity));
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.VISIBLE, splash.getVisibility());

        // Tapping the error text must hide the error layer and reload once; the next finish then
        // hides the splash and its progress.
        activity.findViewById(R.id.web_error_text).performClick();
        assertEquals(View.INVISIBLE, error.getVisibility());
        assertEquals(1, shadow.getReloadInvocations());
        client.onPageFinished(game, gameUrl(activity));
        assertEquals(View.GONE, splash.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.web_splash_progress).getVisibility());
    }

    @Test
    public void backGoesBackInTheGamePageWhileItCan() throws Exception {
        WebViewActivity activity = start(0);
        ShadowWebView shadow = shadowOf((MyBridgeWebView) activity.findViewById(R.id.webview));
        // With page history, back must step the page back once instead of exiting.
        shadow.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
    }

    @Test
    public void startResumesAndStopPausesTheGamePage() throws Exception {
        WebViewActivity activity = start(0);
        ShadowWebView shadow = shadowOf((MyBridgeWebView) activity.findViewById(R.id.webview));
        // Launch must resume the web view, and pausing then stopping the activity must pause it;
        // assets.txt must have been read by then.
        assertTrue(shadow.wasOnResumeCalled());
        assertFalse(shadow.wasOnPauseCalled());
        controller.pause().stop();
        assertTrue(shadow.wasOnPauseCalled());
        assertFalse(ImgValues.values.isEmpty());
    }

    @Test
    public void databaseConfig() throws Exception {
        // The database must be named tz_db at version 57, with an NPDBConfig handling upgrades.
        DataBaseConfig config = NPDBConfig.dbConfig(start(0));
        assertEquals("tz_db", config.dbName);
        assertEquals(57, config.dbVersion);
        assertTrue(config.onUpdateListener instanceof NPDBConfig);
    }
}
