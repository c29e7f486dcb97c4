/*
 * Gates the SDK's agree call behind a privacy consent flow. On create it fetches the game config.
 * If the config reports isPrivacy == 1, it keeps the two returned links and shows the consent
 * dialog; any other value agrees at once, and a failed request shows the dialog with empty links.
 * The consent dialog is skipped once the stored "isFirstUse" flag is false. Accepting saves that
 * flag and agrees. Declining opens a second dialog whose cancel finishes the activity and whose
 * confirm shows the consent dialog again.
 */
package com.ralvenor.huanling.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralvenor.huanling.R;
import com.ralvenor.huanling.dialog.IsPrivacyDialog;
import com.ralvenor.huanling.dialog.PrivacyDialog;
import com.ralvenor.huanling.http.HttpRequestFactory;
import com.ixlerex.tzchannellibrary.main.SDKBaseActivity;
import com.ixlerex.tzchannellibrary.main.IXLEREX;

public abstract class DialogBaseActivity extends SDKBaseActivity {
    /**
     * These stay empty unless the config call succeeds with isPrivacy 1. With an empty link,
     * PrivacyPolicyActivity shows a toast and closes.
     */
    protected String privacy = "";
    protected String register = "";
    /**
     * Assigned in showPrivacy; the accept listener writes through it, so it must be set before
     * that dialog is shown.
     */
    protected SharedPreferences preferences;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);

        // If the request fails, the consent flow still runs, without the fetched links.
        HttpRequestFactory.gameConfig(new HttpRequestFactory.IHttpListener() {

            public void httpSuccess(int isPrivacy, String privacy_link, String register_link) {
                // Any value other than 1 skips the dialog entirely and agrees immediately.
                if (isPrivacy == 1) {
                    privacy = privacy_link;
                    register = register_link;
                    showPrivacy();
                } else {
                    IXLEREX.getInstance().agree(DialogBaseActivity.this);
                }
            }

            @Override
            public void httpFail(int state, String msg) {
                showPrivacy();
            }
        });
    }

    protected void showPrivacy() {
        // The preferences file and the key are both named "isFirstUse". The default of true means
        // a fresh install always reaches the dialog.
        preferences = getSharedPreferences("isFirstUse", MODE_PRIVATE);
        boolean firstUse = preferences.getBoolean("isFirstUse", true);
        // After a previous acceptance, later launches agree straight away without showing
        // anything.
        if (!firstUse) {
            IXLEREX.getInstance().agree(this);
            return;
        }

        final PrivacyDialog dialog = new PrivacyDialog(DialogBaseActivity.this);

        TextView sprint_content = dialog.findViewById(R.id.tv_sprint_content);
        TextView dialog_no = dialog.findViewById(R.id.tv_dialog_no);
        TextView dialog_ok = dialog.findViewById(R.id.tv_dialog_ok);
        dialog.show();

        String content = getResources().getString(R.string.privacy_tips);
        String key1 = getResources().getString(R.string.privacy_tips_key1);
        String key2 = getResources().getString(R.string.privacy_tips_key2);
        // Both keys must occur in content, because indexOf returns -1 when a key is absent and
        // setSpan rejects a negative start. For example, a key of length 6 found at index 10 is
        // styled over characters 10 to 16.
        int indexStart1 = content.indexOf(key1);

        int indexStart2 = content.indexOf(key2);

        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), indexStart1, indexStart1 + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), indexStart2, indexStart2 + key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The second argument true makes the size 14 dip rather than 14 pixels.
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), indexStart1, indexStart1 + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), indexStart2, indexStart2 + key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        //隐私协议
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DialogBaseActivity.this, PrivacyPolicyActivity.class);
                intent.putExtra("url", privacy);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setUnderlineText(false);    //不显示下划线
            }
        }, indexStart1, indexStart1 + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        //注册协议
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DialogBaseActivity.this, PrivacyPolicyActivity.class);
                intent.putExtra("url", register);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setUnderlineText(false);
            }
        }, indexStart2, indexStart2 + key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // A transparent highlight hides the tap background on the links. LinkMovementMethod is
        // what lets the ClickableSpans receive taps at all.
        sprint_content.setHighlightColor(Color.TRANSPARENT);
        sprint_content.setMovementMethod(LinkMovementMethod.getInstance());
        sprint_content.setText(spannableString);


        Display d = getWindowManager().getDefaultDisplay();  //取屏幕宽度
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // For example, a display 1080 px wide gives a dialog width of 864 px.
        p.width = (int) (d.getWidth() * 0.8); //设置dialog的宽度为当前屏幕宽度的百分之80
        dialog.getWindow().setAttributes(p);

        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Declining does not finish the activity; it leads to the confirmation dialog
                // instead.
                isPrivacy();
            }
        });

        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SharedPreferences.Editor edit = preferences.edit();
                edit.putBoolean("isFirstUse", false);
                // commit writes synchronously, so the flag is stored before agree runs.
                edit.commit();
                IXLEREX.getInstance().agree(DialogBaseActivity.this);
            }
        });
    }

    /**
     * Shown after the user declines consent. Only a color span is applied and no movement method
     * is set, so the highlighted keyword here is not clickable.
     */
    private void isPrivacy() {
        final IsPrivacyDialog dialog = new IsPrivacyDialog(DialogBaseActivity.this);
        TextView sprint_content = dialog.findViewById(R.id.is_tv_sprint_content);
        TextView dialog_no = dialog.findViewById(R.id.is_tv_dialog_no);
        TextView dialog_ok = dialog.findViewById(R.id.is_tv_dialog_ok);
        dialog.show();
        String content = getResources().getString(R.string.is_privacy_tips);
        String key = getResources().getString(R.string.is_privacy_tips_key1);
        int indexStart1 = content.indexOf(key);
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), indexStart1, indexStart1 + key.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        sprint_content.setHighlightColor(Color.TRANSPARENT);
        sprint_content.setText(spannableString);

        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancelling here closes the activity without agreeing.
                DialogBaseActivity.this.finish();
            }
        });

        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The flag is still true at this point, so showPrivacy shows the consent dialog
                // again.
                showPrivacy();
            }
        });
    }
}
