/*
 * Binds PanelLightFragment's eight view fields to their ids in the given root view, and sends
 * clicks on the switch icon, switch text and timer text to the fragment's onClick. Each clickable
 * view is also kept in its own field, so unbind can detach its listener after clearing the
 * target's fields. The constructor throws if any required view is missing or has the wrong type,
 * and unbind throws if it is called a second time.
 */
package com.eldanor.home.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanor.home.R;
import com.eldanor.home.view.widget.LWSegmentView;

public class PanelLightFragment_ViewBinding implements Unbinder {
  private PanelLightFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View switchIconClickView;

  private View switchTextClickView;

  private View timerTextClickView;

  public PanelLightFragment_ViewBinding(final PanelLightFragment target, View source) {
    this.target = target;

    target.mBackgroundView = Utils.findRequiredViewAsType(source, R.id.rl_background_light_panel, "field 'mBackgroundView'", RelativeLayout.class);
    target.mSegmentView = Utils.findRequiredViewAsType(source, R.id.sv_cool_warm_light_panel, "field 'mSegmentView'", LWSegmentView.class);
    View view;
    // The view is found first and cast afterwards because the same instance is needed both as the
    // typed field and as the click source.
    view = Utils.findRequiredView(source, R.id.iv_switch_light_panel, "field 'mSwitchView2' and method 'onClick'");
    target.mSwitchView2 = Utils.castView(view, R.id.iv_switch_light_panel, "field 'mSwitchView2'", ImageView.class);
    switchIconClickView = view;
    // DebouncingOnClickListener ignores taps that arrive before handling of the previous tap is
    // released, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCoolView = Utils.findRequiredViewAsType(source, R.id.sb_cool_light_panel, "field 'mCoolView'", SeekBar.class);
    target.mWarmView = Utils.findRequiredViewAsType(source, R.id.sb_warm_light_panel, "field 'mWarmView'", SeekBar.class);
    target.mTemperatureView = Utils.findRequiredViewAsType(source, R.id.sb_temperature_light_panel, "field 'mTemperatureView'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.tv_switch_light_panel, "field 'mSwitchView' and method 'onClick'");
    target.mSwitchView = Utils.castView(view, R.id.tv_switch_light_panel, "field 'mSwitchView'", TextView.class);
    switchTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timer_light_panel, "field 'mTimerView' and method 'onClick'");
    target.mTimerView = Utils.castView(view, R.id.tv_timer_light_panel, "field 'mTimerView'", TextView.class);
    timerTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PanelLightFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackgroundView = null;
    target.mSegmentView = null;
    target.mSwitchView2 = null;
    target.mCoolView = null;
    target.mWarmView = null;
    target.mTemperatureView = null;
    target.mSwitchView = null;
    target.mTimerView = null;

    // Listeners are removed after the target's fields are cleared; these three views stay
    // referenced here until then.
    switchIconClickView.setOnClickListener(null);
    switchIconClickView = null;
    switchTextClickView.setOnClickListener(null);
    switchTextClickView = null;
    timerTextClickView.setOnClickListener(null);
    timerTextClickView = null;
  }
}
