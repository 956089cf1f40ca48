/*
 * Shows one web page in a WebView, with its title and address taken from the "title" and "url"
 * extras that languch and params pack into a Bundle. init builds the toolbar, passes the window
 * manager to CutWebViewUtil.removeConfigCallback, enables JavaScript and DOM storage, and installs
 * a client that first offers each navigation to onPageUrl, then lets http and https pages load in
 * place and sends every other scheme out by intent. Subclasses override onPageUrl to claim URLs.
 * Back steps through the page history before closing the screen, and onDestroy detaches and
 * destroys the view.
 */
package com.peldevia.cartoon.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.util.leak.CutWebViewUtil;

/**
 * 网页
 */
public class WebActivity extends BaseActivity {

    protected WebView mWebView;

    public static void languch(BaseActivity activity, String title, String url) {
        NormalUtil.goActivity(activity, WebActivity.class, params(title, url));
    }

    /**
     * The keys "title" and "url" must match the getStringExtra reads in init, and in any subclass
     * that compares against the "url" extra.
     */
    protected static Bundle params(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        return bundle;
    }

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar(getIntent().getStringExtra("title"));
        CutWebViewUtil.removeConfigCallback((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
        mWebView = findViewById(R.id.webView);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The subclass hook runs first, so a URL it claims is neither loaded nor sent to
                // another app, even when it is http or https.
                if (onPageUrl(url)) {
                    return true;
                }
                // Returning false lets the WebView load the page itself.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                // Other schemes (weixin://, alipays://, ...) are handed to the app that owns them.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    ToastUtil.show("未安装可以打开此页面的应用");
                }
                return true;
            }
        });
        String url = getIntent().getStringExtra("url");
        // A missing or empty url leaves the WebView blank, because nothing is loaded.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Called for each page the WebView is about to open; returns true when the page consumed the URL.
     */
    protected boolean onPageUrl(String url) {
        return false;
    }

    @Override
    public void setListener(Bundle savedInstanceState) {

    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first; the activity closes only when there is no earlier
        // page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
