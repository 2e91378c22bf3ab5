/*
 * Connects WateringFragment to its inflated layout: the constructor looks up four views into the
 * fragment's fields and puts a click listener on five views, all forwarding to the fragment's one
 * onClick, and unbind undoes both. Every lookup is required, so a missing id or a view of another
 * type throws with the field or method named in the message. unbind may run once, after which the
 * fragment's view fields are null.
 */
package com.eldanor.home.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class WateringFragment_ViewBinding implements Unbinder {
  private WateringFragment target;

  /**
   * The five clicked views are kept only so unbind can detach their listeners; the mode,
   * text-switch and direction views have no field in the fragment.
   */
  private View view7f0c01ee;

  private View view7f0c01f0;

  private View view7f0c01ec;

  private View view7f0c01ef;

  private View view7f0c01eb;

  public WateringFragment_ViewBinding(final WateringFragment target, View source) {
    this.target = target;

    View view;
    target.mBackgroundView = Utils.findRequiredViewAsType(source, R.id.rl_background_watering, "field 'mBackgroundView'", RelativeLayout.class);
    // One lookup serves two bindings, the mSwitchView2 field and the click; the description names
    // both so a failure says which binding was missing.
    view = Utils.findRequiredView(source, R.id.iv_switch_watering, "field 'mSwitchView2' and method 'onClick'");
    target.mSwitchView2 = Utils.castView(view, R.id.iv_switch_watering, "field 'mSwitchView2'", ImageView.class);
    view7f0c01ec = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick; every listener passes
    // the clicked view, so onClick can only tell the five apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tv_tip_watering, "field 'mTipView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_timer_watering, "field 'mTimerView' and method 'onClick'");
    target.mTimerView = Utils.castView(view, R.id.tv_timer_watering, "field 'mTimerView'", TextView.class);
    view7f0c01f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_watering, "method 'onClick'");
    view7f0c01ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch_watering, "method 'onClick'");
    view7f0c01ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_direction_watering, "method 'onClick'");
    view7f0c01eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WateringFragment target = this.target;
    // target is cleared first, so a second unbind reaches this check and throws instead of
    // touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackgroundView = null;
    target.mSwitchView2 = null;
    target.mTipView = null;
    target.mTimerView = null;

    // Each anonymous listener captures target, so removing it also drops the view's hold on the
    // fragment.
    view7f0c01ec.setOnClickListener(null);
    view7f0c01ec = null;
    view7f0c01f0.setOnClickListener(null);
    view7f0c01f0 = null;
    view7f0c01ee.setOnClickListener(null);
    view7f0c01ee = null;
    view7f0c01ef.setOnClickListener(null);
    view7f0c01ef = null;
    view7f0c01eb.setOnClickListener(null);
    view7f0c01eb = null;
  }
}
