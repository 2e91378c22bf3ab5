/*
 * Binds the views of a Socket100CFragment layout into the fragment's fields and connects the four
 * ids in that fragment's @OnClick list to its onClick method. The constructor resolves each view
 * from the source view, and it stores the clickable views so that unbind can remove their
 * listeners later. unbind nulls the fragment's fields and then the listeners, and it refuses a
 * second call.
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

public class Socket100CFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null afterwards, which is how unbind
   * detects a repeated call.
   */
  private Socket100CFragment target;

  /**
   * Held only for unbind to clear this view's listener; the three view fields that follow serve
   * the same purpose.
   */
  private View view7f09024c;

  private View view7f090206;

  private View view7f09025b;

  private View view7f0900e9;

  public Socket100CFragment_ViewBinding(final Socket100CFragment target, View source) {
    this.target = target;

    View view;
    target.mBackgroundView = Utils.findRequiredViewAsType(source, R.id.rl_background_socket_100c, "field 'mBackgroundView'", RelativeLayout.class);
    // findRequiredView throws if the id is not in the layout, so a mismatch between layout and
    // fragment surfaces when binding rather than on first use.
    view = Utils.findRequiredView(source, R.id.tv_switch_socket_100c, "field 'mSwitchView1' and method 'onClick'");
    target.mSwitchView1 = Utils.castView(view, R.id.tv_switch_socket_100c, "field 'mSwitchView1'", TextView.class);
    view7f09024c = view;
    // Each debouncing listener forwards the clicked view to onClick, which chooses its action from
    // the view id, and rapid repeated clicks are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delay_socket_100c, "field 'mDelayView' and method 'onClick'");
    target.mDelayView = Utils.castView(view, R.id.tv_delay_socket_100c, "field 'mDelayView'", TextView.class);
    view7f090206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timer_socket_100c, "field 'mTimerView' and method 'onClick'");
    target.mTimerView = Utils.castView(view, R.id.tv_timer_socket_100c, "field 'mTimerView'", TextView.class);
    view7f09025b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_socket_100c, "field 'mSwitchView2' and method 'onClick'");
    target.mSwitchView2 = Utils.castView(view, R.id.iv_switch_socket_100c, "field 'mSwitchView2'", ImageView.class);
    view7f0900e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tv_tip_socket_100c, "field 'mTipView'", TextView.class);
  }

  @Override
  public void unbind() {
    Socket100CFragment target = this.target;
    // Throws on a second call, so one binding is released at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackgroundView = null;
    target.mSwitchView1 = null;
    target.mDelayView = null;
    target.mTimerView = null;
    target.mSwitchView2 = null;
    target.mTipView = null;

    // Clearing the listeners stops these views from keeping the fragment reachable through the
    // anonymous classes.
    view7f09024c.setOnClickListener(null);
    view7f09024c = null;
    view7f090206.setOnClickListener(null);
    view7f090206 = null;
    view7f09025b.setOnClickListener(null);
    view7f09025b = null;
    view7f0900e9.setOnClickListener(null);
    view7f0900e9 = null;
  }
}
