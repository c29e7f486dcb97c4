/*
 * Shows a short toast through the application context of MyApplication.curContext, which must be
 * set first or the call throws a NullPointerException.
 */
package com.ralvenor.huanling.utils;

import android.widget.Toast;

import com.ralvenor.huanling.application.MyApplication;

public class ToastUtils {
    public static void show(String text) {
        Toast.makeText(MyApplication.curContext.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
