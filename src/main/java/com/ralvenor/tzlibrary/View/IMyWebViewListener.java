/*
 * Callbacks for a page load that failed or finished, each given the URL.
 */
package com.ralvenor.tzlibrary.View;

/**
 * 页面加载结果
 */
public interface IMyWebViewListener {
    void loadErrorListener(String url);

    void loadFinish(String url);
}
