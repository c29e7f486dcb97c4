/*
 * Base activity that gives every screen a kept-on, full-screen window, inflates the subclass
 * layout and then calls its initViews. A static bridge web view is shared by all instances: its
 * music is resumed in onStart and stopped in onStop. Immersive mode is applied again on each
 * resume. When the keyboard appears, the system bars are shown, and when it hides they are hidden
 * again. Each of these keyboard changes is followed by a content resize. Subclasses must supply
 * getLayoutId and initViews, and they assign myWebview themselves.
 */
package com.ralvenor.huanling.activity;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.ralvenor.huanling.utils.AndroidBug5497Workaround2;
import com.ralvenor.huanling.widget.KeyboardStateObserver;
import com.ralvenor.tzlibrary.View.MyBridgeWebView;

/**
 * activity基类
 */
public abstract class BaseActivity extends DialogBaseActivity {
    /**
     * 请求弹出权限回调
     */
    public static final int REQUEST_CODE_PERMISSIONS_REQUEST = 99;

    /**
     * 头部偏移高度
     */
    protected int notch_height = 0;
    /***
     * 最初屏幕高度
     */
    public int scrHeight = 0;

    /**
     * Static, so one web view is shared by every instance of every subclass. It stays null until a
     * subclass assigns it, which is why each lifecycle use checks for null first.
     */
    protected static MyBridgeWebView myWebview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        //保持屏幕长亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The layout must be set before initViews, because subclasses look up their views by ID in
        // it.
        setContentView(getLayoutId());
        // On API 28 and above, when the secure setting "display_notch_status" reads 0 (or is
        // absent, which defaults to 0), the window goes full screen and lets content extend into
        // the short-edge cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                Settings.Secure.getInt(getContentResolver(),
                        "display_notch_status", 0) == 0) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN); // 全屏显示
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(params);
        }
        initViews();
    }

    @Override
    protected void onStop() {
        if (myWebview != null) {
            myWebview.stopMusic();
        }
        super.onStop();
    }

    @Override
    protected void onStart() {
        if (myWebview != null) {
            myWebview.resumeMusic();
        }
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any exception from changing system UI flags is swallowed so that resuming still
        // completes.
        try {
            hideBottomUIMenu();
        } catch (Exception ignored) {
        }
    }

    protected void hideBottomUIMenu() {
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // The decor height is read at this moment, so it is 0 if the decor has not been laid out
        // yet.
        scrHeight = decor.getHeight();
    }

    protected void showMenu() {
        View decor = getWindow().getDecorView();
        // A value of 0 clears all system UI flags, so the status and navigation bars show while
        // the keyboard is up.
        decor.setSystemUiVisibility(0);
    }

    protected void keyboardListener() {
        KeyboardStateObserver.getKeyboardStateObserver(this)
                .setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow() {
                        showMenu();
                        AndroidBug5497Workaround2.getInstance(BaseActivity.this).possiblyResizeChildOfContent();
                    }

                    @Override
                    public void onKeyboardHide() {
                        hideBottomUIMenu();
                        AndroidBug5497Workaround2.getInstance(BaseActivity.this).possiblyResizeChildOfContent();
                    }
                });
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    /**
     * The goods-issue callback from the SDK base class is overridden to do nothing.
     */
    @Override
    public void goodsIssue(String cpOrderID, String msg, String sdkOrderId) {
        return;
    }
}
