/*
 * Shows the page at the "url" intent extra inside a WebView that is built in code and added to a
 * container in the layout. A missing or empty URL shows a toast and finishes before any view setup
 * happens. The back button only finishes the activity. onDestroy detaches and destroys the WebView
 * when it exists.
 */
package com.ralvenor.huanling.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.ralvenor.huanling.R;

public class PrivacyPolicyActivity extends Activity {

    private WebView web_view;
    ImageView web_backbtn;
    private FrameLayout web_view_container;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_policy);

        url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "缺少配置链接", Toast.LENGTH_SHORT).show();
            // initView is skipped on this path, so both view fields stay null; the null checks in
            // onDestroy cover that case.
            finish();
        } else {
            initView();
        }

    }

    private void initView() {
        //声明布局和控件的变量
        web_view_container = findViewById(R.id.web_view_container);
        // 创建WebView对象
        web_view = new WebView(getApplicationContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        web_view.setLayoutParams(params);
        // 设置WebView属性
        web_view.setWebViewClient(new WebViewClient());

        web_view_container.addView(web_view);
        web_view.loadUrl(url);

        //返回按钮点击事件
        web_backbtn = findViewById(R.id.web_backbtn);
        web_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (web_view_container != null) {
            // The WebView is removed from its parent before it is destroyed.
            web_view_container.removeAllViews();
        }
        if (web_view != null) {
            web_view.destroy();
        }
    }

}
