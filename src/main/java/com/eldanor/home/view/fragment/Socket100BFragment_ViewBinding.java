/*
 * Binds the views of a Socket100BFragment layout into the fragment's fields and routes clicks on
 * four of them to the fragment's onClick method. The constructor looks up each view in the source
 * view and assigns it. It also keeps the four clickable views in fields so that unbind can later
 * detach their listeners. unbind clears every field it set and then the listeners, and it may run
 * only once per binding.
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

public class Socket100BFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks this binding as already
   * released.
   */
  private Socket100BFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the three view fields below serve
   * the same purpose.
   */
  private View view7f09024b;

  private View view7f090205;

  private View view7f09025a;

  private View view7f0900e8;

  public Socket100BFragment_ViewBinding(final Socket100BFragment target, View source) {
    this.target = target;

    View view;
    target.mBackgroundView = Utils.findRequiredViewAsType(source, R.id.rl_background_socket_100b, "field 'mBackgroundView'", RelativeLayout.class);
    // findRequiredView throws when the id is absent from the layout, so a layout missing any of
    // these ids fails here, at bind time, rather than later inside the fragment.
    view = Utils.findRequiredView(source, R.id.tv_switch_socket_100b, "field 'mSwitchView1' and method 'onClick'");
    target.mSwitchView1 = Utils.castView(view, R.id.tv_switch_socket_100b, "field 'mSwitchView1'", TextView.class);
    view7f09024b = view;
    // Every listener hands the clicked view to the same onClick, which tells the four views apart
    // by id; the debouncing base class drops repeated clicks fired in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delay_socket_100b, "field 'mDelayView' and method 'onClick'");
    target.mDelayView = Utils.castView(view, R.id.tv_delay_socket_100b, "field 'mDelayView'", TextView.class);
    view7f090205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timer_socket_100b, "field 'mTimerView' and method 'onClick'");
    target.mTimerView = Utils.castView(view, R.id.tv_timer_socket_100b, "field 'mTimerView'", TextView.class);
    view7f09025a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_socket_100b, "field 'mSwitchView2' and method 'onClick'");
    target.mSwitchView2 = Utils.castView(view, R.id.iv_switch_socket_100b, "field 'mSwitchView2'", ImageView.class);
    view7f0900e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tv_tip_socket_100b, "field 'mTipView'", TextView.class);
  }

  @Override
  public void unbind() {
    Socket100BFragment target = this.target;
    // A second call finds target already null and throws, so each binding is released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackgroundView = null;
    target.mSwitchView1 = null;
    target.mDelayView = null;
    target.mTimerView = null;
    target.mSwitchView2 = null;
    target.mTipView = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment held by these
    // views.
    view7f09024b.setOnClickListener(null);
    view7f09024b = null;
    view7f090205.setOnClickListener(null);
    view7f090205 = null;
    view7f09025a.setOnClickListener(null);
    view7f09025a = null;
    view7f0900e8.setOnClickListener(null);
    view7f0900e8 = null;
  }
}
