/*
 * Watches global layouts of the content view to report when the soft keyboard shows or hides,
 * sending one callback per change of state. Each factory call builds a new observer and registers
 * a layout listener that stays attached; setKeyboardVisibilityListener can be called at any time
 * afterwards.
 */
package com.ralvenor.huanling.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 监听软键盘的弹出和收起：可见高度比整屏少四分之一以上即为弹出
 */
public class KeyboardStateObserver {
    private final View mChildOfContent;
    private boolean keyboardShown;
    private OnKeyboardVisibilityListener listener;

    /**
     * Each call adds another layout listener, so two calls for one activity give two observers
     * that both report.
     */
    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyChange();
            }
        });
    }

    private void possiblyChange() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int fullHeight = mChildOfContent.getRootView().getHeight();
        // The keyboard counts as shown when the hidden part exceeds a quarter of the root height:
        // with a 2000 px root, a visible span of 1200 hides 800, which is over 500, so it counts
        // as shown; a span of 1700 hides 300 and counts as hidden.
        boolean shown = fullHeight - (r.bottom - r.top) > fullHeight / 4;
        // Repeats are dropped, and with no listener keyboardShown is left unchanged, so the first
        // report after a listener is set compares against the last recorded state; it starts
        // false, so no hide fires at launch.
        if (shown == keyboardShown || listener == null) {
            return;
        }
        keyboardShown = shown;
        if (shown) {
            listener.onKeyboardShow();
        } else {
            listener.onKeyboardHide();
        }
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }
}
