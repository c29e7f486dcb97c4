/*
 * Messages from the page to native code through the JS bridge: data JSON, log text and toast text,
 * on top of the load events.
 */
package com.ralvenor.tzlibrary.View;

/**
 * 页面通过 JS 接口发来的消息
 */
public interface IMyBridgeWebViewListener extends IMyWebViewListener {
    void DataListener(String json);

    void LogListener(String content);

    void ToastListener(String content);
}
