/*
 * Wires the views of Socket200QFragment's layout into its fields and routes clicks on the two
 * switch views, the delay view and the timer view to the fragment's onClick. The constructor looks
 * up every view by id in the source hierarchy and keeps the four clickable views in fields. Later,
 * unbind nulls the fragment's view fields and removes those click listeners. The binding is
 * single-use: unbind may run once, and a second call throws.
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

public class Socket200QFragment_ViewBinding implements Unbinder {
  private Socket200QFragment target;

  private View view2131296846;

  private View view2131296776;

  private View view2131296861;

  private View view2131296491;

  /**
   * Each lookup is required: a missing id or a view of the wrong type makes the constructor fail,
   * and the quoted field description is used in the error.
   */
  public Socket200QFragment_ViewBinding(final Socket200QFragment target, View source) {
    this.target = target;

    View view;
    target.mBackgroundView = Utils.findRequiredViewAsType(source, R.id.rl_background_socket_200q, "field 'mBackgroundView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_switch_socket_200q, "field 'mSwitchView1' and method 'onClick'");
    target.mSwitchView1 = Utils.castView(view, R.id.tv_switch_socket_200q, "field 'mSwitchView1'", TextView.class);
    // Kept so that unbind can remove the listener from this exact view.
    view2131296846 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the view to onClick,
    // which then branches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delay_socket_200q, "field 'mDelayView' and method 'onClick'");
    target.mDelayView = Utils.castView(view, R.id.tv_delay_socket_200q, "field 'mDelayView'", TextView.class);
    view2131296776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timer_socket_200q, "field 'mTimerView' and method 'onClick'");
    target.mTimerView = Utils.castView(view, R.id.tv_timer_socket_200q, "field 'mTimerView'", TextView.class);
    view2131296861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_socket_200q, "field 'mSwitchView2' and method 'onClick'");
    target.mSwitchView2 = Utils.castView(view, R.id.iv_switch_socket_200q, "field 'mSwitchView2'", ImageView.class);
    view2131296491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tv_tip_socket_200q, "field 'mTipView'", TextView.class);
  }

  @Override
  public void unbind() {
    Socket200QFragment target = this.target;
    // A null target marks the bindings as already cleared, so a repeated unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackgroundView = null;
    target.mSwitchView1 = null;
    target.mDelayView = null;
    target.mTimerView = null;
    target.mSwitchView2 = null;
    target.mTipView = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment, so these
    // views no longer reach it after unbinding.
    view2131296846.setOnClickListener(null);
    view2131296846 = null;
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131296861.setOnClickListener(null);
    view2131296861 = null;
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
  }
}
