/*
 * Application subclass that runs the channel SDK's application setup and then sends Logger output
 * to the Android log; it also holds the current game page context for static helpers such as
 * ToastUtils.
 */
package com.ralvenor.huanling.application;

import android.content.Context;

import com.ixlerex.tzchannellibrary.main.SDKApplication;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

public class MyApplication extends SDKApplication {
    /**
     * 当前游戏页面，由 WebViewActivity 设置
     */
    public static Context curContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Logger keeps its adapters in static state, so clearing before adding leaves exactly one
        // Android adapter.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
    }
}
