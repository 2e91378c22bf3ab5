/*
 * Binds ControlAdd2Fragment's countdown view and tip text, and sends clicks on the complete button
 * to its onClick through a debouncing listener. unbind nulls both fields and removes the click
 * listener. After that, the fragment's null check on mTipView drops late sub-device replies, and a
 * second unbind throws.
 */
package com.eldanor.home.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanor.home.R;
import com.eldanor.home.view.widget.CountdownView;

public class ControlAdd2Fragment_ViewBinding implements Unbinder {
  private ControlAdd2Fragment target;

  private View view7f090037;

  public ControlAdd2Fragment_ViewBinding(final ControlAdd2Fragment target, View source) {
    this.target = target;

    View view;
    target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.cv_count_add2, "field 'mCountdownView'", CountdownView.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tv_tip_add2, "field 'mTipView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_complete_add2, "method 'onClick'");
    view7f090037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled, so a repeated call
    // fails fast at the check below.
    ControlAdd2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountdownView = null;
    target.mTipView = null;

    view7f090037.setOnClickListener(null);
    view7f090037 = null;
  }
}
