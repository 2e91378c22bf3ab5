/*
 * Binds a LightFragment's views to its fields by resource id and sends clicks on six views to the
 * fragment's single onClick method. The constructor looks up each view in source, casts it to the
 * field's type and stores it on the target, and it keeps its own references to the clickable
 * views. unbind later clears the target's fields and removes those click listeners. unbind works
 * once per binding, because it clears target and a second call throws IllegalStateException. Each
 * required lookup fails at bind time if the layout lacks that id or holds a view of another type.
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

public class LightFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, so a null value marks a binding that has already
   * been released.
   */
  private LightFragment target;

  /**
   * These click-view fields exist only so that unbind can reach the same view objects and detach
   * their listeners.
   */
  private View mSwitchClickView;

  private View mColorClickView;

  private View mModeClickView;

  private View mTimerClickView;

  private View mColorBackClickView;

  private View mModeBackClickView;

  public LightFragment_ViewBinding(final LightFragment target, View source) {
    this.target = target;

    target.mBackgroundView = Utils.findRequiredViewAsType(source, R.id.ll_background_light, "field 'mBackgroundView'", LinearLayout.class);
    target.mPickerView = Utils.findRequiredViewAsType(source, R.id.cp_picker_light, "field 'mPickerView'", ColorPicker.class);
    target.mSwitchContainerView = Utils.findRequiredViewAsType(source, R.id.ll_switch_container_light, "field 'mSwitchContainerView'", LinearLayout.class);
    View view;
    // This view is both a field and a click target, so it is found once untyped, cast for the
    // field, and then reused for the listener, instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.iv_switch_light, "field 'mSwitchView' and method 'onClick'");
    target.mSwitchView = Utils.castView(view, R.id.iv_switch_light, "field 'mSwitchView'", ImageView.class);
    mSwitchClickView = view;
    // The listener passes the tapped view to the fragment's shared onClick, so that method has to
    // tell the six sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.tv_status_light, "field 'mStatusView'", TextView.class);
    target.mNormalContainerView = Utils.findRequiredViewAsType(source, R.id.ll_normal_container_light, "field 'mNormalContainerView'", LinearLayout.class);
    target.mColorContainerView = Utils.findRequiredViewAsType(source, R.id.ll_color_container_light, "field 'mColorContainerView'", LinearLayout.class);
    target.mSaturationView = Utils.findRequiredViewAsType(source, R.id.sb_saturation_light, "field 'mSaturationView'", SaturationBar.class);
    target.mValueView = Utils.findRequiredViewAsType(source, R.id.vb_value_light, "field 'mValueView'", ValueBar.class);
    target.mModeContainerView = Utils.findRequiredViewAsType(source, R.id.ll_mode_container_light, "field 'mModeContainerView'", LinearLayout.class);
    target.mModeView = Utils.findRequiredViewAsType(source, R.id.rv_mode_light, "field 'mModeView'", RecyclerView.class);
    // The remaining five views are only click targets, with no matching field on the fragment, so
    // they are kept just in this binding.
    view = Utils.findRequiredView(source, R.id.tv_color_light, "method 'onClick'");
    mColorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_light, "method 'onClick'");
    mModeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timer_light, "method 'onClick'");
    mTimerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_color_back_light, "method 'onClick'");
    mColorBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mode_back_light, "method 'onClick'");
    mModeBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a repeated unbind fail fast
    // instead of clearing views twice.
    LightFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Each stored view has its listener set to null so the view no longer holds an anonymous
    // listener that references the fragment.
    mSwitchClickView.setOnClickListener(null);
    mSwitchClickView = null;
    mColorClickView.setOnClickListener(null);
    mColorClickView = null;
    mModeClickView.setOnClickListener(null);
    mModeClickView = null;
    mTimerClickView.setOnClickListener(null);
    mTimerClickView = null;
    mColorBackClickView.setOnClickListener(null);
    mColorBackClickView = null;
    mModeBackClickView.setOnClickListener(null);
    mModeBackClickView = null;
  }
}
