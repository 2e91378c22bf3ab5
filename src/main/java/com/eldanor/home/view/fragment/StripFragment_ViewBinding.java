/*
 * Connects the strip layout to StripFragment. The constructor finds each required view by id,
 * casts it to the field's type and stores it in the fragment. For the six clickable ids it
 * attaches a debouncing listener that forwards the tap to the fragment's onClick, and it keeps
 * those six views so unbind can detach their listeners. unbind may run once: it clears the target,
 * nulls every bound field and removes each listener, and a second call throws
 * IllegalStateException.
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

public class StripFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how a repeated unbind is
   * detected.
   */
  private StripFragment target;

  /**
   * Of the six clickable views, only the switch image is also a fragment field; the other five are
   * kept here just for unbind.
   */
  private View switchView;

  private View colorView;

  private View modeView;

  private View timerView;

  private View colorBackView;

  private View modeBackView;

  public StripFragment_ViewBinding(final StripFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout must keep these ids and classes.
    target.mPickerView = Utils.findRequiredViewAsType(source, R.id.cp_picker_strip, "field 'mPickerView'", ColorPicker.class);
    target.mSwitchContainerView = Utils.findRequiredViewAsType(source, R.id.ll_switch_container_strip, "field 'mSwitchContainerView'", LinearLayout.class);
    // The switch is looked up once and then cast, so the same view serves as both the mSwitchView
    // field and a click target.
    view = Utils.findRequiredView(source, R.id.iv_switch_strip, "field 'mSwitchView' and method 'onClick'");
    target.mSwitchView = Utils.castView(view, R.id.iv_switch_strip, "field 'mSwitchView'", ImageView.class);
    switchView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.tv_status_strip, "field 'mStatusView'", TextView.class);
    target.mNormalContainerView = Utils.findRequiredViewAsType(source, R.id.ll_normal_container_strip, "field 'mNormalContainerView'", LinearLayout.class);
    target.mColorContainerView = Utils.findRequiredViewAsType(source, R.id.ll_color_container_strip, "field 'mColorContainerView'", LinearLayout.class);
    target.mSaturationView = Utils.findRequiredViewAsType(source, R.id.sb_saturation_strip, "field 'mSaturationView'", SaturationBar.class);
    target.mValueView = Utils.findRequiredViewAsType(source, R.id.vb_value_strip, "field 'mValueView'", ValueBar.class);
    target.mModeContainerView = Utils.findRequiredViewAsType(source, R.id.ll_mode_container_strip, "field 'mModeContainerView'", LinearLayout.class);
    target.mModeView = Utils.findRequiredViewAsType(source, R.id.rv_mode_strip, "field 'mModeView'", RecyclerView.class);
    // The colour, mode, timer and back views are not fragment fields, so they are found only to
    // attach the listener, and the error message names just the method.
    view = Utils.findRequiredView(source, R.id.tv_color_strip, "method 'onClick'");
    colorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_strip, "method 'onClick'");
    modeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timer_strip, "method 'onClick'");
    timerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_color_back_strip, "method 'onClick'");
    colorBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mode_back_strip, "method 'onClick'");
    modeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    StripFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are nulled the fragment must not touch its views, since each access would throw
    // NullPointerException.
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

    // Each stored clickable view has its listener removed, so it no longer forwards taps to the
    // cleared target.
    switchView.setOnClickListener(null);
    switchView = null;
    colorView.setOnClickListener(null);
    colorView = null;
    modeView.setOnClickListener(null);
    modeView = null;
    timerView.setOnClickListener(null);
    timerView = null;
    colorBackView.setOnClickListener(null);
    colorBackView = null;
    modeBackView.setOnClickListener(null);
    modeBackView = null;
  }
}
