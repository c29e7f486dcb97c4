/*
 * WebView whose client reports page finishes and load errors to one listener. An error sets
 * errorStatus, which suppresses loadFinish for every later page finish until setErrorStatus(false)
 * clears it; errors are reported whenever a listener is set.
 */
package com.ralvenor.tzlibrary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 告知页面加载完成或失败的 WebView；加载失败后到 setErrorStatus(false) 为止，完成不算加载成功
 */
public class MyWebView extends WebView {
    private IMyWebViewListener listener;
    private boolean errorStatus;

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Without the errorStatus check, a failed load would still fire loadFinish,
                // because WebView calls onPageFinished after an error too.
                if (listener != null && !errorStatus) {
                    listener.loadFinish(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The client never clears this flag; only setErrorStatus resets it, so a retry
                // must call setErrorStatus(false) for its finish to count.
                errorStatus = true;
                if (listener != null) {
                    listener.loadErrorListener(failingUrl);
                }
            }
        });
    }

    public void setListener(IMyWebViewListener listener) {
        this.listener = listener;
    }

    /**
     * Pass false before reloading after an error; GamePageTest's retry expects the next finish to
     * hide the splash.
     */
    public void setErrorStatus(boolean errorStatus) {
        this.errorStatus = errorStatus;
    }
}
