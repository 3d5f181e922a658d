/*
 * start packs the url and title into the intent; onCreate binds views, configures the WebView and
 * loads the url, and the toolbar shows the given title or, failing that, the page's own title.
 * Back steps through the page history before leaving, and onDestroy detaches and destroys the
 * WebView.
 */
package com.ralvito.jingxuan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvito.jingxuan.R;

/**
 * 通用网页界面: shows the page at the given url under a toolbar with the given title.
 */
public class CommonWebActivity extends ToolBarsBaseActivity {

    private static final String EXTRA_URL = "extra_url";
    private static final String EXTRA_TITLE = "extra_title";

    @BindView(R.id.news_webview)
    WebView webview;
    @BindView(R.id.container)
    LinearLayout container;

    private Unbinder unbinder;

    /**
     * The only code that fills EXTRA_URL and EXTRA_TITLE, whose keys are private to this class.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    protected String getTitleText() {
        // A missing title becomes empty, which is what lets onReceivedTitle fill in the page
        // title.
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        return title == null ? "" : title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // webview and container stay null until this bind.
        unbinder = ButterKnife.bind(this);
        initWebView();
        String url = getIntent().getStringExtra(EXTRA_URL);
        // An empty or missing url leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            webview.loadUrl(url);
        }
    }

    private void initWebView() {
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode lays a page out at its own width and zooms out to fit
        // the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links open inside this screen instead of an outside browser.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The caller's title wins; the page title fills in only when none was given.
                if (TextUtils.isEmpty(getTitleText()) && !TextUtils.isEmpty(title)) {
                    setToolbarTitle(title);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history; only at its first page does it leave the screen.
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webview != null) {
            // Taken out of its container before destroy, and both happen before unbind clears the
            // fields.
            container.removeView(webview);
            webview.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
