/*
 * Hosts the game page. After the SDK reports a successful login, it obtains the notch height and
 * builds the game URL with device and session query parameters. That URL is loaded into the shared
 * bridge web view. Messages from the page arrive in DataListener and are routed to SDK payment,
 * role reporting or the clipboard. Payment outcomes are sent back by calling
 * ChannelSDK.payResponse in the page. Splash and progress views hide when a load finishes, and a
 * load error shows a retry panel.
 */
package com.ralvenor.huanling.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.ralvenor.huanling.R;
import com.ralvenor.huanling.application.Constants;
import com.ralvenor.huanling.application.MyApplication;
import com.ralvenor.huanling.utils.ISBangs;
import com.ralvenor.huanling.utils.SystemUtil;
import com.ralvenor.huanling.utils.ToastUtils;
import com.ralvenor.tzlibrary.View.IMyBridgeWebViewListener;
import com.ralvenor.tzlibrary.View.IMyWebViewListener;
import com.ralvenor.tzlibrary.View.MyBridgeWebView;
import com.ralvenor.tzlibrary.View.MyWebView;
import com.ralvenor.tzlibrary.utils.ImgValues;
import com.ixlerex.tzchannellibrary.main.IXLEREX;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity implements IMyBridgeWebViewListener, IMyWebViewListener {
    /**
     * Static, so the latest login token is shared across instances; LoginSuccess writes it through
     * this.token.
     */
    public static String token;
    private FrameLayout webSplash;
    private MyWebView payWebview;
    private ProgressBar progressBar;
    private LinearLayout errorShow;
    private Button loginBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initViews() {
        MyApplication.curContext = this;
        webSplash = findViewById(R.id.web_splash);
        payWebview = findViewById(R.id.pay_webview);
        myWebview = findViewById(R.id.webview);
        errorShow = findViewById(R.id.web_error_ll);
        progressBar = findViewById(R.id.web_splash_progress);
        loginBtn = findViewById(R.id.login_btn);
        // INVISIBLE keeps the panel's layout space reserved; the retry handler sets it back to
        // this state.
        errorShow.setVisibility(View.INVISIBLE);
        myWebview.setiMyBridgeWebViewListener(this);
        payWebview.setListener(this);
        payWebview.getSettings().setJavaScriptEnabled(true);
        myWebview.getSettings().setJavaScriptEnabled(true);
        findViewById(R.id.web_error_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry clears the web view's error status, shows the splash and progress views
                // again, then reloads the current page.
                myWebview.setErrorStatus(false);
                webSplash.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                errorShow.setVisibility(View.INVISIBLE);
                myWebview.reload();
            }
        });
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IXLEREX.getInstance().Login();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyboardListener();
        //导入assets.txt配表内容
        ImgValues.readAssetsTxt(this);
    }

    @Override
    public void LoginSuccess(String uid, String token, String ext) {
        Logger.i(ext);
        loginBtn.setVisibility(View.GONE);
        this.token = token;
        // The page load waits for the notch height, so notch_height is already set when loadWebUrl
        // reads it.
        ISBangs.notchHeight(this, new ISBangs.INotchHeightListener() {
            @Override
            public void Height(int height) {
                notch_height = height;
                loadWebUrl(uid, token, ext);
            }
        });
    }

    @Override
    public void ReLoginSuccess(String token, String ext) {
        // On re-login, web storage is wiped and history is cleared after every history update, so
        // the back key cannot return to pages from before. The uuid is sent empty.
        WebStorage.getInstance().deleteAllData();
        myWebview.setWebViewClient(new WebViewClient(){
            @Override
            public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
                super.doUpdateVisitedHistory(webView, url, isReload);
                webView.clearHistory();
            }
        });
        loadWebUrl("", token, ext);
    }

    @Override
    public void LoginFail(String msg, int code) {
        super.LoginFail(msg, code);
        Logger.i(msg);
        loginBtn.setVisibility(View.VISIBLE);
        // Code 2012 gets a fixed cancel toast; every other code shows the SDK's message.
        if (code == 2012) {
            Toast.makeText(this, "取消登录", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void PaySuccess(String msg) {
        // All three payment replies use the keys "code" and "mgs". A success reply is
        // {"code":200,"mgs":""}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", 200);
            jsonObject.put("mgs", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON goes to the page as a quoted JS string literal, so any message keeps the script
        // whole.
        myWebview.loadUrl("javascript:ChannelSDK.payResponse(" + JSONObject.quote(jsonObject.toString()) + ")");
        Logger.i(msg);
    }

    @Override
    public void PayFail(String msg, final int code) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
            jsonObject.put("mgs", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        myWebview.loadUrl("javascript:ChannelSDK.payResponse(" + JSONObject.quote(jsonObject.toString()) + ")");
        Logger.i(msg + "    " + code);
    }

    @Override
    public void PayCancel() {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", 1004);
            jsonObject.put("mgs", "cancel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For example, {"code":1004,"mgs":"cancel"} is passed as the JS string
        // "{\"code\":1004,\"mgs\":\"cancel\"}", so the page receives text rather than an object.
        myWebview.loadUrl("javascript:ChannelSDK.payResponse(" + JSONObject.quote(jsonObject.toString()) + ")");
        Logger.i("取消");
    }


    public void onBackPressed() {
        // The back key first steps back through web history and leaves the activity only when none
        // is left.
        if (myWebview != null && myWebview.canGoBack()) {
            // 返回键退回
            myWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void loadErrorListener(String url) {
        // Only the error panel is shown here; the splash stays visible until a retry load
        // finishes.
        errorShow.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadFinish(String url) {
        webSplash.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void DataListener(String json) {
        Logger.i("H5---->" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Messages have the form {"type":...,"param":...}. param is read both as text (used
            // for copy) and as an object (used for pay and report).
            String type = jsonObject.optString("type", "");
            String optString = jsonObject.optString("param", "");
            JSONObject param = jsonObject.optJSONObject("param");
            if ("actionPayFun".equals(type)) {
                // Expects {"type":"actionPayFun","param":{"url":{"pay_param":"..."}}}.
                // optJSONObject returns null when param or url is not an object.
                JSONObject channel_sdk = param.optJSONObject("url");
                String channelString = channel_sdk.optString("pay_param");
                IXLEREX.getInstance().pay(this, channelString);
            } else if ("reportRoleInfo".equals(type)) {
                IXLEREX.getInstance().reportUserData(this, param.toString());
            } else if ("actionCopy".equals(type)) {
                // optString returns a string param as is; an object param would be copied as its
                // JSON text.
                saveDataToClip(optString);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void saveDataToClip(String data) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", data);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the base teardown, the shared web view is cleared and its static reference is
        // dropped.
        destroyWebView();
    }

    private void loadWebUrl(String uuid, String token, String ext) {
        progressBar.setVisibility(View.VISIBLE);
        webSplash.setVisibility(View.VISIBLE);
        // Example query: ...?platform=android&app_id=..&notch_height=80&bottom_height=0&token=..;
        // values are URL-encoded by Uri.Builder.
        String mUrl = Constants.WEB_GAME_URL;
        Uri.Builder rUrl = Uri.parse(mUrl).buildUpon();
        rUrl.appendQueryParameter("platform", "android");
        rUrl.appendQueryParameter("app_id", Constants.APP_ID);
        rUrl.appendQueryParameter("channel_id", Constants.CHANNEL_ID);
        // notch_height comes from the ISBangs callback, while bottom_height is always sent as "0".
        rUrl.appendQueryParameter("notch_height", String.valueOf(notch_height));
        rUrl.appendQueryParameter("bottom_height", "0");
        rUrl.appendQueryParameter("token", token);
        rUrl.appendQueryParameter("uuid", uuid);
        rUrl.appendQueryParameter("ext", ext);
        rUrl.appendQueryParameter("phone_model", SystemUtil.getSystemModel());
        rUrl.appendQueryParameter("sys_ver", SystemUtil.getSystemVersion());
        String cpuName = SystemUtil.getCpuName();
        // An empty or null CPU name is sent as ""; otherwise every space is removed first, so "ARM
        // v8" becomes "ARMv8".
        rUrl.appendQueryParameter("cpu_name", TextUtils.isEmpty(cpuName) ? "" : cpuName.replaceAll(" ",""));
        String webUrl = rUrl.toString();
        // Only the base URL is logged, not the query carrying the token.
        Logger.i("loadWebUrl--" + mUrl);
        // The web view is null after destroyWebView, in which case nothing is loaded.
        if (myWebview != null) {
            myWebview.loadUrl(webUrl);
        }
    }

    @Override
    public void LogListener(String content) {
        Logger.i("H5调用-->" + content);

    }

    @Override
    public void ToastListener(String content) {
        ToastUtils.show(content);
    }

    /**
     * Clears history and cache, blanks the page and frees memory before dropping the reference.
     * pauseTimers pauses JavaScript timers for all WebViews in the process, not just this one.
     * Setting the static field to null makes the null checks in the base lifecycle methods skip
     * it.
     */
    public void destroyWebView() {
        if (null != myWebview) {
            myWebview.clearHistory();
            myWebview.clearCache(true);
            myWebview.loadUrl("about:blank");
            myWebview.freeMemory();
            myWebview.pauseTimers();
            myWebview = null;
        }
    }
}
