/*
 * Binds the picture, tip and confirm views of Config1Fragment from the inflated layout, and sends
 * clicks on the tip and confirm views to the fragment's single onClick through debouncing
 * listeners. The constructor fills the fields and attaches the listeners. unbind reverses this and
 * may run only once per binding.
 */
package com.eldanor.home.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class Config1Fragment_ViewBinding implements Unbinder {
  private Config1Fragment target;

  /**
   * Held only so unbind can detach the confirm button's listener; the picture view gets no click
   * handler and so needs no such field.
   */
  private View view7f0900c4;

  private View view7f0901ec;

  public Config1Fragment_ViewBinding(final Config1Fragment target, View source) {
    this.target = target;

    View view;
    target.mPictureView = Utils.findRequiredViewAsType(source, R.id.iv_picture_config, "field 'mPictureView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_tip_config, "field 'mTipView' and method 'onClick'");
    target.mTipView = Utils.castView(view, R.id.tv_tip_config, "field 'mTipView'", TextView.class);
    // Stored before the listener is attached so that unbind always has the tip view to detach.
    view7f0901ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_config, "field 'mConfirmView' and method 'onClick'");
    target.mConfirmView = Utils.castView(view, R.id.btn_confirm_config, "field 'mConfirmView'", Button.class);
    view7f0900c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Config1Fragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPictureView = null;
    target.mTipView = null;
    target.mConfirmView = null;

    // Detaching the listeners stops the anonymous listeners from keeping the fragment reachable
    // through the views.
    view7f0901ec.setOnClickListener(null);
    view7f0901ec = null;
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
  }
}
