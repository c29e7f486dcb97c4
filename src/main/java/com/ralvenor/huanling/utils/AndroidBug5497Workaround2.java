/*
 * Shrinks the activity's first content child to the window's visible height, so content hidden
 * under a full-screen soft keyboard can be reached. One instance is cached statically for the
 * latest activity, and each call to possiblyResizeChildOfContent reads the current visible frame
 * and resizes.
 */
package com.ralvenor.huanling.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 全屏模式下软键盘遮挡输入框：把内容高度设为可见区域的高度
 */
public class AndroidBug5497Workaround2 {
    private static AndroidBug5497Workaround2 instance;
    private final Activity activity;
    private final View mChildOfContent;

    /**
     * The activity's content view must already be set, or child 0 is absent and later resizes
     * fail.
     */
    private AndroidBug5497Workaround2(Activity activity) {
        this.activity = activity;
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
    }

    public static AndroidBug5497Workaround2 getInstance(Activity activity) {
        // Passing a different activity replaces the cached instance, so only the most recent
        // activity's view is resized.
        if (instance == null || instance.activity != activity) {
            instance = new AndroidBug5497Workaround2(activity);
        }
        return instance;
    }

    public void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        ViewGroup.LayoutParams params = mChildOfContent.getLayoutParams();
        // The height is the visible frame's span: top 0 and bottom 1400 with the keyboard up give
        // 1400 pixels, and requestLayout applies it.
        params.height = r.bottom - r.top;
        mChildOfContent.requestLayout();
    }
}
