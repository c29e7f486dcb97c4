/*
 * Covers the config request, the privacy consent dialogs and the policy page. start(1) makes the
 * config ask for consent, so the first dialog appears, while start(0) skips it. Consent is stored
 * in the SharedPreferences file "isFirstUse" under a key of the same name, and SDK init shows up
 * as UCGameSdk.defaultSdk().initActivity.
 */
package com.ralvenor.huanling.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvenor.huanling.Launch;
import com.ralvenor.huanling.R;
import com.ralvenor.huanling.application.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.uc.gamesdk.UCGameSdk;
import gameserver.GameConfigServer;

/** Jobs 1-3: the config request, the two privacy dialogs and the policy page. */
public class ConsentTest extends Launch {
    /**
     * Looks up a dialog view by id and casts it, since both dialog layouts use TextViews for their
     * text and their buttons.
     */
    private static TextView text(Dialog dialog, int id) {
        return (TextView) dialog.findViewById(id);
    }

    @Test
    public void okStoresConsentAndInitsTheSdk() throws Exception {
        WebViewActivity activity = start(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spanned tips = (Spanned) text(dialog, R.id.tv_sprint_content).getText();
        assertEquals(activity.getString(R.string.privacy_tips), tips.toString());
        // The tips text must carry two clickable phrases and be tinted with colorBlue; only the
        // first color span is checked.
        assertEquals(2, tips.getSpans(0, tips.length(), ClickableSpan.class).length);
        ForegroundColorSpan blue = tips.getSpans(0, tips.length(), ForegroundColorSpan.class)[0];
        assertEquals(activity.getColor(R.color.colorBlue), blue.getForegroundColor());

        // Ok must dismiss the dialog, record isFirstUse as false and init the SDK with this
        // activity.
        text(dialog, R.id.tv_dialog_ok).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.getSharedPreferences("isFirstUse", Context.MODE_PRIVATE).getBoolean("isFirstUse", true));
        assertSame(activity, UCGameSdk.defaultSdk().initActivity);
    }

    @Test
    public void noAsksAgainThenFinishesOrShowsThePrivacyDialogAgain() throws Exception {
        WebViewActivity activity = start(1);
        // No opens the second dialog instead of finishing.
        text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_no).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.is_privacy_tips), text(second, R.id.is_tv_sprint_content).getText().toString());

        // Ok on the second dialog shows the first dialog again.
        text(second, R.id.is_tv_dialog_ok).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        assertEquals(activity.getString(R.string.privacy_tips), text(again, R.id.tv_sprint_content).getText().toString());

        text(again, R.id.tv_dialog_no).performClick();
        // No on both dialogs finishes the activity without the SDK ever being initialised with it.
        text(ShadowDialog.getLatestDialog(), R.id.is_tv_dialog_no).performClick();
        assertTrue(activity.isFinishing());
        assertNotSame(activity, UCGameSdk.defaultSdk().initActivity);
    }

    @Test
    public void storedConsentOrNoPrivacyAgreesWithoutADialog() throws Exception {
        // Case 0 stores isFirstUse true with no privacy required, and case 1 stores false with
        // privacy required; both must skip the dialog and init the SDK.
        for (int isPrivacy = 0; isPrivacy <= 1; isPrivacy++) {
            RuntimeEnvironment.getApplication().getSharedPreferences("isFirstUse", Context.MODE_PRIVATE)
                    .edit().putBoolean("isFirstUse", isPrivacy == 0).commit();
            WebViewActivity activity = start(isPrivacy);
            assertNull(ShadowDialog.getLatestDialog());
            assertSame(activity, UCGameSdk.defaultSdk().initActivity);
            if (isPrivacy == 0) {
                // The first launch is ended here because start replaces controller and server, and
                // @After ends only the last pair.
                end();
            }
        }
    }

    @Test
    public void keyPhrasesOpenTheirLinksInThePolicyPage() throws Exception {
        WebViewActivity activity = start(1);
        TextView tips = text(ShadowDialog.getLatestDialog(), R.id.tv_sprint_content);
        ClickableSpan[] spans = ((Spanned) tips.getText()).getSpans(0, tips.length(), ClickableSpan.class);
        String[] links = {PRIVACY_LINK, REGISTER_LINK};
        // spans[0] must open PRIVACY_LINK and spans[1] REGISTER_LINK, each passed in the "url"
        // extra of the started intent.
        for (int i = 0; i < 2; i++) {
            spans[i].onClick(tips);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(links[i], intent.getStringExtra("url"));
            // The policy activity is built from that intent; it must load the link in the WebView
            // at child 0 of web_view_container, and its back button must finish it.
            PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
            FrameLayout container = policy.findViewById(R.id.web_view_container);
            assertEquals(links[i], shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl());
            policy.findViewById(R.id.web_backbtn).performClick();
            assertTrue(policy.isFinishing());
        }
    }

    @Test
    public void policyPageWithoutUrlToastsAndFinishes() throws Exception {
        // Launches the game activity first, which sets MyApplication.curContext, then opens the
        // policy page with no url extra.
        start(0);
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        assertEquals("缺少配置链接", ShadowToast.getTextOfLatestToast());
        assertTrue(policy.isFinishing());
    }

    @Test
    public void failedConfigRequestStillAsksForConsentAndInits() throws Exception {
        // The server is stopped before launch so the config request fails; the fields are still
        // assigned so @After can end them.
        server = new GameConfigServer(1, PRIVACY_LINK, REGISTER_LINK);
        Constants.GAME_CONFIG_URL = server.url();
        server.stop();
        controller = Robolectric.buildActivity(WebViewActivity.class).setup();
        // Even without a config, the consent dialog must appear, and ok must still init the SDK.
        runUntil(() -> ShadowDialog.getLatestDialog() != null);
        text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_ok).performClick();
        assertSame(controller.get(), UCGameSdk.defaultSdk().initActivity);
    }
}
