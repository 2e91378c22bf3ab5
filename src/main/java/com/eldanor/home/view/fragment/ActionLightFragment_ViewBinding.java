/*
 * Binds ActionLightFragment's views from its root view: the three row containers get their fields
 * plus a click listener forwarding to the fragment's onClick, the three text views only their
 * fields, and unbind undoes both.
 */
package com.eldanor.home.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class ActionLightFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private ActionLightFragment target;

  /**
   * Each row view is kept so unbind can detach its click listener.
   */
  private View view7f090123;

  private View view7f090116;

  private View view7f09010b;

  public ActionLightFragment_ViewBinding(final ActionLightFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, using the description string in
    // its error message.
    view = Utils.findRequiredView(source, R.id.ll_switch_action_light, "field 'mSwitchContainerView' and method 'onClick'");
    target.mSwitchContainerView = Utils.castView(view, R.id.ll_switch_action_light, "field 'mSwitchContainerView'", LinearLayout.class);
    view7f090123 = view;
    // The debouncing listener ignores a repeat click that arrives before the first one is handled,
    // so a double tap does not open two option fragments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mode_action_light, "field 'mModeContainerView' and method 'onClick'");
    target.mModeContainerView = Utils.castView(view, R.id.ll_mode_action_light, "field 'mModeContainerView'", LinearLayout.class);
    view7f090116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_color_action_light, "field 'mColorContainerView' and method 'onClick'");
    target.mColorContainerView = Utils.castView(view, R.id.ll_color_action_light, "field 'mColorContainerView'", LinearLayout.class);
    view7f09010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text views are bound without any listener.
    target.mSwitchView = Utils.findRequiredViewAsType(source, R.id.tv_switch_action_light, "field 'mSwitchView'", TextView.class);
    target.mModeView = Utils.findRequiredViewAsType(source, R.id.tv_mode_action_light, "field 'mModeView'", TextView.class);
    target.mColorView = Utils.findRequiredViewAsType(source, R.id.tv_color_action_light, "field 'mColorView'", TextView.class);
  }

  @Override
  public void unbind() {
    ActionLightFragment target = this.target;
    // A second unbind throws instead of touching fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchContainerView = null;
    target.mModeContainerView = null;
    target.mColorContainerView = null;
    target.mSwitchView = null;
    target.mModeView = null;
    target.mColorView = null;

    // Removing the listeners drops their hold on the fragment, which each listener captured as
    // target.
    view7f090123.setOnClickListener(null);
    view7f090123 = null;
    view7f090116.setOnClickListener(null);
    view7f090116 = null;
    view7f09010b.setOnClickListener(null);
    view7f09010b = null;
  }
}
