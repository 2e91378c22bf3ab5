/*
 * Shows a web page in a WebView inside a fragment; newInstance puts the URL in the fragment
 * arguments and initial reads it from there. After each page finishes loading, a script shrinks
 * images wider than the page body. Every link navigation loads in the same view. suicide destroys
 * the WebView.
 */
package com.eldanor.home.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.eldanor.home.R;
import com.eldanor.home.common.base.BaseFragment;

public class HelperFragment extends BaseFragment {

    public static final String KEY_URL = "key_url";
    @BindView(R.id.wv_web_helper) WebView mWebView;

    /**
     * Creating the fragment here is what fills KEY_URL; initial reads the arguments with no
     * fallback.
     */
    public static HelperFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        HelperFragment fragment = new HelperFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override protected int getLayoutResId() {
        return R.layout.fragment_helper;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initial(View root, Bundle savedInstanceState) {
        super.initial(root, savedInstanceState);
        WebSettings settings = mWebView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // JavaScript is needed for the resize script injected in onPageFinished.
        settings.setJavaScriptEnabled(true);
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.loadUrl(getArguments().getString(KEY_URL));
    }

    @Override protected void suicide() {
        super.suicide();
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    private final WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // 将超出页面宽度的图片缩放到页面宽度
            String resize = "function ResizeImages() {" +
                    "var myimg,oldwidth;" +
                    "var maxwidth = document.body.clientWidth;" +
                    "for(i=0;i <document.images.length;i++){" +
                    "myimg = document.images[i];" +
                    "if(myimg.width > maxwidth){" +
                    "oldwidth = myimg.width;" +
                    "myimg.width = maxwidth;" +
                    "}" +
                    "}" +
                    "}";
            // The first load defines ResizeImages on the page and the second calls it; e.g. with
            // body width 360 an 800-wide image is set to 360, while a 300-wide one is untouched.
            webView.loadUrl("javascript:" + resize);
            webView.loadUrl("javascript:ResizeImages();");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning true after loading the URL here keeps every navigation inside this
            // WebView.
            webView.loadUrl(url);
            return true;
        }
    };
}
