/*
 * Looks up the WebView by id in the fragment's layout and assigns it to mWebView; unbind clears
 * that field once and throws on a second call.
 */
package com.eldanor.home.view.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class HelperFragment_ViewBinding implements Unbinder {
  private HelperFragment target;

  public HelperFragment_ViewBinding(HelperFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_web_helper, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    HelperFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
