/*
 * Shows a web page in a WebView with JavaScript turned off. The title comes from the "key_title"
 * extra, and the bar is hidden when the title is empty. The page comes from "key_url", and the
 * activity finishes when that is empty; showWebPage builds such an intent. The WebViewClient keeps
 * http and https links inside the view, hands any other scheme to an outside app found through the
 * package manager, and shows a toast on load errors. Lifecycle overrides pause and resume the
 * view, back steps through the page history first, and suicide destroys the view.
 */
package com.eldanor.home.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.eldanor.home.R;
import com.eldanor.home.common.base.BaseActivity;

import java.util.List;

public class WebActivity extends BaseActivity {
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_URL = "key_url";

    @BindView(R.id.wv_web_web)
    WebView mWebView;

    @Override
    protected void initial(Bundle savedInstanceState) {
        super.initial(savedInstanceState);

        String title = getIntent().getStringExtra(KEY_TITLE);
        // An empty or missing title hides the whole title bar rather than showing a blank one.
        if (!TextUtils.isEmpty(title)) {
            getTitleBar().setLeftText(title);
        } else {
            getTitleBar().setVisibility(View.GONE);
        }

        String url = getIntent().getStringExtra(KEY_URL);
        if (!TextUtils.isEmpty(url)) {
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(false);
            // Set before loadUrl so that the link handling below applies from the first page on.
            mWebView.setWebViewClient(mWebViewClient);
            mWebView.loadUrl(url);
        } else {
            // Without a URL there is nothing to load, so the activity closes.
            finish();
        }
    }

    // 重写WebViewClient类实现点击超链接不调用系统默认浏览器打开
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (TextUtils.isEmpty(url)) {
                // Returning false lets the WebView handle an empty URL itself.
                return false;
            }

            // Non-http(s) schemes are handed to whichever app can open them, and the WebView does
            // not load them itself. A toast appears when none can.
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                // For example, a "tel:" link opens a dialer if one is installed and otherwise
                // shows a toast; either way, returning true keeps the view on its current page.
                if (!startActivitySafely(url)) {
                    toast(R.string.default_text);
                }

                return true;
            }

            // http and https pages are loaded in this same view, and returning true tells the
            // WebView the app has handled the navigation.
            view.loadUrl(url);

            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // This callback fires for any failed resource, such as images and frames, not only the
            // main page, so one page can raise several toasts.
            toast(R.string.default_text);
        }
    };

    // 安全的打开activity
    private boolean startActivitySafely(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, the ones
        // startActivity can pick. An empty list means startActivity would throw
        // ActivityNotFoundException, so false is returned instead.
        List<ResolveInfo> infos = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (infos == null || infos.isEmpty()) {
            return false;
        }

        startActivity(intent);

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mWebView != null) {
            mWebView.onResume();
            // Resumes in the reverse order of onPause, after super.onResume.
            mWebView.resumeTimers();
        }
    }

    @Override
    protected void onPause() {
        if (mWebView != null) {
            // pauseTimers acts on every WebView in the process, not only this one, so it is paired
            // with resumeTimers in onResume.
            mWebView.pauseTimers();
            mWebView.onPause();
        }

        super.onPause();
    }

    @Override
    protected void suicide() {
        super.suicide();

        if (mWebView != null) {
            mWebView.destroy();
            // Nulling the field makes the null checks in the lifecycle and key handlers skip the
            // destroyed view.
            mWebView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent evt) {
        // Back goes one page back while the view has history; only on the first page does normal
        // back handling close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (mWebView != null && mWebView.canGoBack())) {
            mWebView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, evt);
    }

    /**
     * Either extra may be null: initial then hides the title bar for a missing title, or finishes
     * for a missing URL.
     */
    public static void showWebPage(Context from, String title, String url) {
        Intent intent = new Intent(from, WebActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        from.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web;
    }
}
