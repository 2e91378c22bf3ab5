/*
 * Binds the views of ZLightFragment's layout into the fragment's fields and routes six clickable
 * views to its single onClick method. The constructor looks up each required view by id under the
 * given root and casts it to the field's type. Each clickable view is also kept in a private field
 * so its listener can be removed later. unbind clears every bound field and listener, and may run
 * only once.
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

public class ZLightFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private ZLightFragment target;

  /**
   * Each of these six fields holds a clickable view only so that unbind can remove the listener
   * from that same view.
   */
  private View view7f0900ee;

  private View view7f0901fa;

  private View view7f090220;

  private View view7f090261;

  private View view7f0900c2;

  private View view7f0900d8;

  /**
   * source is the root view the ids are searched under. A required view that is missing or of the
   * wrong type makes the lookup fail, and the quoted text names the field or method for that
   * error.
   */
  public ZLightFragment_ViewBinding(final ZLightFragment target, View source) {
    this.target = target;

    View view;
    target.mPickerView = Utils.findRequiredViewAsType(source, R.id.cp_picker_zlight, "field 'mPickerView'", ColorPicker.class);
    target.mSwitchContainerView = Utils.findRequiredViewAsType(source, R.id.ll_switch_container_zlight, "field 'mSwitchContainerView'", LinearLayout.class);
    // The switch image is both a bound field and a click source. It is found once as a plain View,
    // stored for unbinding, and cast separately for the field.
    view = Utils.findRequiredView(source, R.id.iv_switch_zlight, "field 'mSwitchView' and method 'onClick'");
    target.mSwitchView = Utils.castView(view, R.id.iv_switch_zlight, "field 'mSwitchView'", ImageView.class);
    view7f0900ee = view;
    // Each click source gets a debouncing listener that forwards to the fragment's onClick, which
    // then dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.tv_status_zlight, "field 'mStatusView'", TextView.class);
    target.mNormalContainerView = Utils.findRequiredViewAsType(source, R.id.ll_normal_container_zlight, "field 'mNormalContainerView'", LinearLayout.class);
    target.mColorContainerView = Utils.findRequiredViewAsType(source, R.id.ll_color_container_zlight, "field 'mColorContainerView'", LinearLayout.class);
    target.mSaturationView = Utils.findRequiredViewAsType(source, R.id.sb_saturation_zlight, "field 'mSaturationView'", SaturationBar.class);
    target.mValueView = Utils.findRequiredViewAsType(source, R.id.vb_value_zlight, "field 'mValueView'", ValueBar.class);
    target.mModeContainerView = Utils.findRequiredViewAsType(source, R.id.ll_mode_container_zlight, "field 'mModeContainerView'", LinearLayout.class);
    target.mModeView = Utils.findRequiredViewAsType(source, R.id.rv_mode_zlight, "field 'mModeView'", RecyclerView.class);
    // These five views have no field in the fragment; they are looked up only so that onClick can
    // be attached to them.
    view = Utils.findRequiredView(source, R.id.tv_color_zlight, "method 'onClick'");
    view7f0901fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_zlight, "method 'onClick'");
    view7f090220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timer_zlight, "method 'onClick'");
    view7f090261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_color_back_zlight, "method 'onClick'");
    view7f0900c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mode_back_zlight, "method 'onClick'");
    view7f0900d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZLightFragment target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no references to the bound views.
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

    // Listeners are removed before the stored views are released, so those views no longer call
    // back into the fragment.
    view7f0900ee.setOnClickListener(null);
    view7f0900ee = null;
    view7f0901fa.setOnClickListener(null);
    view7f0901fa = null;
    view7f090220.setOnClickListener(null);
    view7f090220 = null;
    view7f090261.setOnClickListener(null);
    view7f090261 = null;
    view7f0900c2.setOnClickListener(null);
    view7f0900c2 = null;
    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;
  }
}
