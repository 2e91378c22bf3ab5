/*
 * Binds a ZSwitchFragment's views and clicks to a source view, and undoes both in unbind. The
 * constructor finds a RecyclerView and three TextViews by id and stores them in the fragment's
 * fields. Each TextView's click goes through a debouncing listener to the fragment's single
 * onClick, with the clicked view passed along. The three click views are also held here, so unbind
 * can remove their listeners after the fragment's fields are nulled. unbind works once; a second
 * call throws.
 */
package com.eldanor.home.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class ZSwitchFragment_ViewBinding implements Unbinder {
  private ZSwitchFragment target;

  /**
   * Held apart from the fragment's field, so unbind can still reach this view to drop its
   * listener.
   */
  private View mAllOnClickView;

  private View mAllOffClickView;

  private View mTimerClickView;

  public ZSwitchFragment_ViewBinding(final ZSwitchFragment target, View source) {
    this.target = target;

    target.mSwitchView = Utils.findRequiredViewAsType(source, R.id.rv_switch_zswitch, "field 'mSwitchView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_on_zswitch, "field 'mAllOnView' and method 'onClick'");
    target.mAllOnView = Utils.castView(view, R.id.tv_on_zswitch, "field 'mAllOnView'", TextView.class);
    mAllOnClickView = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_off_zswitch, "field 'mAllOffView' and method 'onClick'");
    target.mAllOffView = Utils.castView(view, R.id.tv_off_zswitch, "field 'mAllOffView'", TextView.class);
    mAllOffClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timer_zswitch, "field 'mTimerView' and method 'onClick'");
    target.mTimerView = Utils.castView(view, R.id.tv_timer_zswitch, "field 'mTimerView'", TextView.class);
    mTimerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ZSwitchFragment target = this.target;
    // The first unbind nulls target, so any repeat call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchView = null;
    target.mAllOnView = null;
    target.mAllOffView = null;
    target.mTimerView = null;

    // The fragment's fields are already null at this point, which is why the views are reached
    // through the fields held here.
    mAllOnClickView.setOnClickListener(null);
    mAllOnClickView = null;
    mAllOffClickView.setOnClickListener(null);
    mAllOffClickView = null;
    mTimerClickView.setOnClickListener(null);
    mTimerClickView = null;
  }
}
