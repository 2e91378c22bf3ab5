/*
 * Connects WallLightFragment to its layout. The constructor looks up each required view in the
 * source view, casts it into the fragment's fields and routes six clickable views to the
 * fragment's onClick; unbind reverses all of this. Every click handler is a Butter Knife
 * DebouncingOnClickListener, so repeat clicks in quick succession are dropped. Each clickable view
 * is kept in its own field so that unbind can detach its listener. The constructor needs the
 * inflated layout, and unbind may be called only once.
 */
package com.eldanor.home.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanor.home.R;
import com.eldanor.home.view.widget.holocolorpicker.ColorPicker;
import com.eldanor.home.view.widget.holocolorpicker.SaturationBar;
import com.eldanor.home.view.widget.holocolorpicker.ValueBar;

public class WallLightFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private WallLightFragment target;

  /**
   * Kept only so that unbind can clear this view's click listener; the other view fields below
   * serve the same purpose.
   */
  private View view7f0900e5;

  private View view7f0901f8;

  private View view7f09021d;

  private View view7f0900c0;

  private View view7f090258;

  private View view7f0900d6;

  public WallLightFragment_ViewBinding(final WallLightFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type. The quoted description names the field in the error message.
    target.mBackgroundView = Utils.findRequiredViewAsType(source, R.id.ll_background_light_wall, "field 'mBackgroundView'", LinearLayout.class);
    target.mPickerView = Utils.findRequiredViewAsType(source, R.id.cp_picker_light_wall, "field 'mPickerView'", ColorPicker.class);
    target.mSwitchContainerView = Utils.findRequiredViewAsType(source, R.id.ll_switch_container_light_wall, "field 'mSwitchContainerView'", LinearLayout.class);
    // The switch is both a bound field and a click source. It is found once, cast into
    // mSwitchView, and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_switch_light_wall, "field 'mSwitchView' and method 'onClick'");
    target.mSwitchView = Utils.castView(view, R.id.iv_switch_light_wall, "field 'mSwitchView'", ImageView.class);
    view7f0900e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.tv_status_light_wall, "field 'mStatusView'", TextView.class);
    target.mNormalContainerView = Utils.findRequiredViewAsType(source, R.id.ll_normal_container_light_wall, "field 'mNormalContainerView'", LinearLayout.class);
    target.mColorContainerView = Utils.findRequiredViewAsType(source, R.id.ll_color_container_light_wall, "field 'mColorContainerView'", LinearLayout.class);
    target.mSaturationView = Utils.findRequiredViewAsType(source, R.id.sb_saturation_light_wall, "field 'mSaturationView'", SaturationBar.class);
    target.mValueView = Utils.findRequiredViewAsType(source, R.id.vb_value_light_wall, "field 'mValueView'", ValueBar.class);
    target.mModeContainerView = Utils.findRequiredViewAsType(source, R.id.ll_mode_container_light_wall, "field 'mModeContainerView'", LinearLayout.class);
    target.mModeView = Utils.findRequiredViewAsType(source, R.id.rv_mode_light_wall, "field 'mModeView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_color_light_wall, "field 'mColorSwitchView' and method 'onClick'");
    target.mColorSwitchView = Utils.castView(view, R.id.tv_color_light_wall, "field 'mColorSwitchView'", TextView.class);
    view7f0901f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_light_wall, "field 'mModeSwitchView' and method 'onClick'");
    target.mModeSwitchView = Utils.castView(view, R.id.tv_mode_light_wall, "field 'mModeSwitchView'", TextView.class);
    view7f09021d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The timer and the two back views have no field in the fragment; they are looked up only to
    // receive clicks.
    view = Utils.findRequiredView(source, R.id.tv_timer_light_wall, "method 'onClick'");
    view7f090258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_color_back_light_wall, "method 'onClick'");
    view7f0900c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mode_back_light_wall, "method 'onClick'");
    view7f0900d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WallLightFragment target = this.target;
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields drops its references to the view hierarchy, so the
    // fragment must not read them after this.
    target.mBackgroundView = null;
    target.mPickerView = null;
    target.mSwitchContainerView = null;
    target.mSwitchView = null;
    target.mStatusView = null;
    target.mNormalContainerView = null;
    target.mColorContainerView = null;
    target.mSaturationView = null;
    target.mValueView = null;
    target.mModeContainerView = null;
    target.mModeView = null;
    target.mColorSwitchView = null;
    target.mModeSwitchView = null;

    // Listeners are removed so the views no longer hold the anonymous handlers, which reach the
    // fragment through target.
    view7f0900e5.setOnClickListener(null);
    view7f0900e5 = null;
    view7f0901f8.setOnClickListener(null);
    view7f0901f8 = null;
    view7f09021d.setOnClickListener(null);
    view7f09021d = null;
    view7f090258.setOnClickListener(null);
    view7f090258 = null;
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
    view7f0900d6.setOnClickListener(null);
    view7f0900d6 = null;
  }
}
