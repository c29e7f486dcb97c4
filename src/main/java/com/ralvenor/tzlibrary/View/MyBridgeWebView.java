/*
 * WebView that exposes itself to page scripts as NativeBridge. The three script methods run off
 * the UI thread, so each posts to the view's thread and then dispatches by kind to the bridge
 * listener. Setting the bridge listener also sets MyWebView's load listener, so one object
 * receives both kinds of event. stopMusic and resumeMusic pause and resume the WebView.
 */
package com.ralvenor.tzlibrary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

/**
 * 游戏页面：页面通过 JS 对象 NativeBridge 发送消息、日志和提示，在主线程交给监听者
 */
public class MyBridgeWebView extends MyWebView {
    public static final String BRIDGE_NAME = "NativeBridge";
    private static final int DATA = 0;
    private static final int LOG = 1;
    private static final int TOAST = 2;
    private IMyBridgeWebViewListener iMyBridgeWebViewListener;

    public MyBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers this view itself, so the page sees its @JavascriptInterface methods as
        // NativeBridge.postMessage, log and toast.
        addJavascriptInterface(this, BRIDGE_NAME);
    }

    public void setiMyBridgeWebViewListener(IMyBridgeWebViewListener listener) {
        iMyBridgeWebViewListener = listener;
        // Passing the same object to the base class routes load errors and finishes to it as well.
        setListener(listener);
    }

    @JavascriptInterface
    public void postMessage(String json) {
        deliver(DATA, json);
    }

    @JavascriptInterface
    public void log(String content) {
        deliver(LOG, content);
    }

    @JavascriptInterface
    public void toast(String content) {
        deliver(TOAST, content);
    }

    private void deliver(final int kind, final String content) {
        post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the posted task runs, not when the message arrived; if
                // none is set by then, the message is dropped.
                if (iMyBridgeWebViewListener == null) {
                    return;
                }
                if (kind == DATA) {
                    iMyBridgeWebViewListener.DataListener(content);
                } else if (kind == LOG) {
                    iMyBridgeWebViewListener.LogListener(content);
                } else {
                    iMyBridgeWebViewListener.ToastListener(content);
                }
            }
        });
    }

    /**
     * 暂停页面（声音随之停止）
     */
    public void stopMusic() {
        // WebView.onPause pauses the page, which stops its media; resumeMusic undoes this with
        // onResume.
        onPause();
    }

    public void resumeMusic() {
        onResume();
    }
}
