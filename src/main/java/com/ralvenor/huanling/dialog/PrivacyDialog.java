/*
 * Untitled modal dialog for privacy consent; its protected constructor takes a layout id so a
 * subclass can reuse the same setup.
 */
package com.ralvenor.huanling.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.ralvenor.huanling.R;

/**
 * 隐私协议弹窗，只能通过两个按钮关闭
 */
public class PrivacyDialog extends Dialog {
    public PrivacyDialog(Context context) {
        this(context, R.layout.dialog_privacy);
    }

    protected PrivacyDialog(Context context, int layoutId) {
        super(context);
        // This must come before setContentView, because Android rejects window feature requests
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        // Blocks the back key and outside touches, so only the layout's own buttons can close the
        // dialog.
        setCancelable(false);
    }
}
