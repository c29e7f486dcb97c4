package com.ralvenor.huanling;

import android.app.Dialog;
import android.widget.TextView;

import com.ralvenor.huanling.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: WebViewActivity launched as Android launches it, against the config-server stand-in
 * (-Dis_privacy=0 for a config without the consent dialog); prints what the screen shows. Not
 * part of the test run: mvn -B test -Dtest=AppStart
 */
public class AppStart extends Launch {
    @Test
    public void start() throws Exception {
        // Defaults to 1, the config that shows the consent dialog.
        WebViewActivity activity = start(Integer.getInteger("is_privacy", 1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog means consent is pending. Otherwise start returned because the game page
        // loaded.
        if (dialog != null) {
            System.out.println("dialog: " + ((TextView) dialog.findViewById(R.id.tv_sprint_content)).getText());
            System.out.println("buttons: [" + ((TextView) dialog.findViewById(R.id.tv_dialog_no)).getText()
                    + "] [" + ((TextView) dialog.findViewById(R.id.tv_dialog_ok)).getText() + "]");
        } else {
            System.out.println("game web view loaded: " + gameUrl(activity));
        }
    }
}
