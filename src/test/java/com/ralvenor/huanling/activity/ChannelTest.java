/*
 * Exercises SDK init, login, payment and exit through the running game activity. Each test
 * launches with is_privacy 0, so consent is skipped and the flow goes straight to SDK init and
 * login. The shared UCGameSdk.defaultSdk() object records the last order and can be set to fail
 * the next login.
 */
package com.ralvenor.huanling.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.view.View;

import com.ralvenor.huanling.Launch;
import com.ralvenor.huanling.R;
import com.ralvenor.huanling.application.Constants;
import com.ralvenor.tzlibrary.View.MyBridgeWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

/** Jobs 4, 5 and 9: SDK init, login, pay and exit through IXLEREX and the SDK stand-in. */
public class ChannelTest extends Launch {

    @Test
    public void agreeInitsLogsInAndLoadsTheGameUrl() throws Exception {
        // After login, the query appended to WEB_GAME_URL must carry platform, both ids, notch
        // height, model, OS release and a non-empty uuid; notch_height is "0" because no cutout is
        // reported, and the login button stays hidden.
        WebViewActivity activity = start(0);
        Uri url = Uri.parse(gameUrl(activity));
        assertTrue(url.toString().startsWith(Constants.WEB_GAME_URL + "?"));
        assertEquals("android", url.getQueryParameter("platform"));
        assertEquals(Constants.APP_ID, url.getQueryParameter("app_id"));
        assertEquals(Constants.CHANNEL_ID, url.getQueryParameter("channel_id"));
        assertEquals("0", url.getQueryParameter("notch_height"));
        assertEquals(Build.MODEL, url.getQueryParameter("phone_model"));
        assertEquals(Build.VERSION.RELEASE, url.getQueryParameter("sys_ver"));
        assertFalse(url.getQueryParameter("uuid").isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.login_btn).getVisibility());
    }

    @Test
    public void failedLoginShowsTheLoginButtonWhichLogsInAgain() throws Exception {
        // Makes the next login fail with this message; the retry below succeeds, so the failure is
        // used only once.
        UCGameSdk.defaultSdk().nextLoginFailure = "网络异常";
        WebViewActivity activity = start(0);
        runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        View loginBtn = activity.findViewById(R.id.login_btn);
        assertEquals(View.VISIBLE, loginBtn.getVisibility());
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        assertNull(gameUrl(activity));
        // With code 2012 and empty info, the toast shows the cancel text instead of the info.
        activity.LoginFail("", 2012);
        assertEquals("取消登录", ShadowToast.getTextOfLatestToast());

        // Clicking the login button logs in again, which loads the game page and hides the button.
        loginBtn.performClick();
        runUntil(() -> gameUrl(activity) != null);
        assertEquals(View.GONE, loginBtn.getVisibility());
    }

    @Test
    public void payMessageHandsTheOrderToTheSdk() throws Exception {
        WebViewActivity activity = start(0);
        MyBridgeWebView bridge = activity.findViewById(R.id.webview);
        // Each key gets a distinct value, so any mix-up between fields fails the assertions.
        String[] keys = {"callbackInfo", "notifyUrl", "amount", "cpOrderId", "accountId", "signType", "sign"};
        JSONObject payParam = new JSONObject();
        for (String key : keys) {
            payParam.put(key, key + "-value");
        }
        // pay_param is a JSON string nested inside the message, not an object; each of its keys
        // must reach the SDK order unchanged.
        bridge.postMessage(new JSONObject().put("type", "actionPayFun").put("param",
                new JSONObject().put("url", new JSONObject().put("pay_param", payParam.toString()))).toString());
        runUntil(() -> UCGameSdk.defaultSdk().lastOrder != null);
        SDKParams order = UCGameSdk.defaultSdk().lastOrder;
        for (String key : keys) {
            assertEquals(key + "-value", order.get(key));
        }

        UCGameSdk.defaultSdk().lastOrder = null;
        // A pay_param that is not JSON must create no order; runUntil(() -> false) runs the looper
        // for its full five seconds, so any late attempt would still show up.
        bridge.postMessage("{\"type\":\"actionPayFun\",\"param\":{\"url\":{\"pay_param\":\"not json\"}}}");
        runUntil(() -> false);
        assertNull(UCGameSdk.defaultSdk().lastOrder);
    }

    @Test
    public void backWithoutHistoryExitsThroughTheSdk() throws Exception {
        WebViewActivity activity = start(0);
        // Clears kills recorded earlier, so only a kill caused by this back press counts.
        ShadowProcess.clearKilledProcesses();
        // With no page history, back goes into the SDK exit flow, which ends by killing the
        // process.
        activity.onBackPressed();
        runUntil(() -> ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
