/*
 * Connects SwitchFragment's views and clicks. The constructor looks up the RecyclerView and the
 * three TextViews in the source view and stores them in the fragment's fields. It routes clicks on
 * the on, off and timer views to the fragment's onClick. Each lookup throws if the id is missing
 * or the view has the wrong type. unbind undoes all of this and may run only once.
 */
package com.eldanor.home.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class SwitchFragment_ViewBinding implements Unbinder {
  private SwitchFragment target;

  /**
   * The clickable views are kept here as well so unbind can detach their listeners after the
   * fragment's own fields are nulled.
   */
  private View mAllOnClickView;

  private View mAllOffClickView;

  private View mTimerClickView;

  public SwitchFragment_ViewBinding(final SwitchFragment target, View source) {
    this.target = target;

    target.mSwitchView = Utils.findRequiredViewAsType(source, R.id.rv_switch_switch, "field 'mSwitchView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_on_switch, "field 'mAllOnView' and method 'onClick'");
    target.mAllOnView = Utils.castView(view, R.id.tv_on_switch, "field 'mAllOnView'", TextView.class);
    mAllOnClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so one tap sends one command.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_off_switch, "field 'mAllOffView' and method 'onClick'");
    target.mAllOffView = Utils.castView(view, R.id.tv_off_switch, "field 'mAllOffView'", TextView.class);
    mAllOffClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timer_switch, "field 'mTimerView' and method 'onClick'");
    target.mTimerView = Utils.castView(view, R.id.tv_timer_switch, "field 'mTimerView'", TextView.class);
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
    SwitchFragment target = this.target;
    // target is nulled right after this check, so a second unbind call fails here rather than
    // acting on cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchView = null;
    target.mAllOnView = null;
    target.mAllOffView = null;
    target.mTimerView = null;

    // Removing the listeners stops clicks from reaching a fragment whose bound fields are now
    // null.
    mAllOnClickView.setOnClickListener(null);
    mAllOnClickView = null;
    mAllOffClickView.setOnClickListener(null);
    mAllOffClickView = null;
    mTimerClickView.setOnClickListener(null);
    mTimerClickView = null;
  }
}
