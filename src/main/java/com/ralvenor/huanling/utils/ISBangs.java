/*
 * Reports the display cutout's top safe inset to a listener once the decor view can supply window
 * insets; it reports 0 when there is no cutout.
 */
package com.ralvenor.huanling.utils;

import android.app.Activity;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/**
 * 刘海屏高度
 */
public class ISBangs {
    public interface INotchHeightListener {
        void Height(int height);
    }

    /**
     * 窗口能给出 insets 后回调刘海的安全高度，没有刘海为 0
     */
    public static void notchHeight(Activity activity, final INotchHeightListener listener) {
        final View decor = activity.getWindow().getDecorView();
        // Posting to the decor view runs the lookup after the view is attached; before that,
        // getRootWindowInsets can return null.
        decor.post(new Runnable() {
            @Override
            public void run() {
                WindowInsets insets = decor.getRootWindowInsets();
                // Null insets and a screen without a cutout both fall through to 0, which
                // ChannelTest expects as notch_height.
                DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
                listener.Height(cutout == null ? 0 : cutout.getSafeInsetTop());
            }
        });
    }
}
