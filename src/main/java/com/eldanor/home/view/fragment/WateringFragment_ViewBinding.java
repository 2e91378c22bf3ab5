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

  private View[] clicked;

  public WateringFragment_ViewBinding(final WateringFragment target, View source) {
    this.target = target;

    target.mBackgroundView = Utils.findRequiredViewAsType(source, R.id.rl_background_watering, "field 'mBackgroundView'", RelativeLayout.class);
    target.mSwitchView2 = Utils.findRequiredViewAsType(source, R.id.iv_switch_watering, "field 'mSwitchView2'", ImageView.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tv_tip_watering, "field 'mTipView'", TextView.class);
    target.mTimerView = Utils.findRequiredViewAsType(source, R.id.tv_timer_watering, "field 'mTimerView'", TextView.class);
    clicked = new View[]{
        Utils.findRequiredView(source, R.id.tv_mode_watering, "method 'onClick'"),
        target.mTimerView,
        target.mSwitchView2,
        Utils.findRequiredView(source, R.id.tv_switch_watering, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.iv_direction_watering, "method 'onClick'")};
    for (View view : clicked) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    WateringFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackgroundView = null;
    target.mSwitchView2 = null;
    target.mTipView = null;
    target.mTimerView = null;

    for (View view : clicked) {
      view.setOnClickListener(null);
    }
    clicked = null;
  }
}
