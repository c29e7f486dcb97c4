/*
 * Second-step privacy dialog that reuses PrivacyDialog's untitled, non-cancelable setup with its
 * own layout.
 */
package com.ralvenor.huanling.dialog;

import android.content.Context;

import com.ralvenor.huanling.R;

/**
 * 拒绝隐私协议后的二次确认弹窗
 */
public class IsPrivacyDialog extends PrivacyDialog {
    public IsPrivacyDialog(Context context) {
        super(context, R.layout.dialog_is_privacy);
    }
}
