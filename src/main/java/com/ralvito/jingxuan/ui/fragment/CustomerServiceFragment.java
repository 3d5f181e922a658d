/*
 * Shows a web chat page in a WebView and lets that page pick an image from the device.
 * initWebView, run from onViewCreated, configures the WebView, installs a chrome client whose
 * file-chooser hooks store the page's callback and launch an image picker, and loads the chat URL.
 * onActivityResult hands the picked image, or null, back to whichever callback was stored and then
 * clears both. A KeyboardScroller on the root layout calls back into scrollToOffset and
 * resetScroll to shift the layout vertically.
 */
package com.ralvito.jingxuan.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.view.KeyboardScroller;

/**
 * Implements KeyboardListener so the scroller created in initWebView can drive this fragment's
 * root scrolling.
 */
public class CustomerServiceFragment extends BaseFragment implements KeyboardScroller.KeyboardListener {
    private WebView webView;
    private KeyboardScroller scrollHelper;
    private RelativeLayout rootLayout;

    /**
     * Pending answers to the page's file request, one taking a single Uri and the other an array.
     * Each is set when the page asks and cleared after the picker returns.
     */
    private ValueCallback<Uri> fileCallback;
    private ValueCallback<Uri[]> fileCallbackArray;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with no parent; the container argument is not used.
        View view = View.inflate(getActivity(), R.layout.fragment_customer_service, null);
        rootLayout = view.findViewById(R.id.root_view);
        webView = view.findViewById(R.id.web_view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs here instead of in onCreateView because rootLayout and webView are only assigned
        // there.
        initWebView();
    }

    private void initWebView() {
        // Needs rootLayout to be assigned already.
        scrollHelper = new KeyboardScroller(rootLayout);
        scrollHelper.setKeyboardListener(this);
        WebSettings mWebSettings = webView.getSettings();

        mWebSettings.setJavaScriptEnabled(true);
        // 设置为true，才能让Webview支持<meta>标签的viewport属性
        mWebSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setLoadsImagesAutomatically(true); // 加载图片
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy whenever one exists, even a stale one, and
        // goes to the network only otherwise.
        mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        webView.setWebChromeClient(new WebChromeClient() {
            // These three openFileChooser overloads carry no @Override; each stores the single-Uri
            // callback and opens the same picker.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                fileCallback = uploadMsg;
                openImageChooser();
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                fileCallback = uploadMsg;
                openImageChooser();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

                fileCallback = uploadMsg;

                openImageChooser();
            }


            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

                fileCallbackArray = filePathCallback;

                openImageChooser();
                return true;
            }
        });

        webView.loadUrl("https://a1.7x24cc.com/phone_webChat.html?accountId=YOUR_ACCOUNT_ID&chatId=YOUR_CHAT_ID");
        // Every link the page follows is loaded in this same WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
    }


    /**
     * Opens the system chooser for openable images. 10000 is the request code that
     * onActivityResult matches.
     */
    private void openImageChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");

        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 10000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 10000) return;
        // The page waits for an answer: the picked image, or null when the picker was cancelled.
        Uri picked = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        // The array form gets a one-element array, or null when nothing was picked.
        if (fileCallbackArray != null) fileCallbackArray.onReceiveValue(picked == null ? null : new Uri[]{picked});
        if (fileCallback != null) fileCallback.onReceiveValue(picked);
        // Both are cleared so a later result cannot reach a callback that has already been
        // answered.
        fileCallbackArray = null;
        fileCallback = null;
    }


    @Override
    public void scrollToOffset(int offset) {
        // Scrolls the root layout's content up by offset pixels; resetScroll returns it to the
        // top.
        rootLayout.scrollTo(0, offset);
    }

    @Override
    public void resetScroll() {
        rootLayout.scrollTo(0, 0);
    }
}
