/*
 * Binds TimerFragment's refresh layout, list and empty view from the source view, throwing if any
 * id is missing or has the wrong type. It sends clicks on the empty view to the fragment's
 * onClick. unbind clears those fields and the click listener, and throws if it is called a second
 * time.
 */
package com.eldanor.home.view.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class TimerFragment_ViewBinding implements Unbinder {
  private TimerFragment target;

  /**
   * The empty view is kept here so unbind can still remove its click listener after the fragment's
   * fields are nulled.
   */
  private View mEmptyClickView;

  public TimerFragment_ViewBinding(final TimerFragment target, View source) {
    this.target = target;

    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.srl_refresh_timer, "field 'mRefreshView'", SwipeRefreshLayout.class);
    target.mTimerView = Utils.findRequiredViewAsType(source, R.id.lv_timer_timer, "field 'mTimerView'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_empty_timer, "field 'mEmptyView' and method 'onClick'");
    target.mEmptyView = Utils.castView(view, R.id.tv_empty_timer, "field 'mEmptyView'", TextView.class);
    mEmptyClickView = view;
    // Clicks go through DebouncingOnClickListener, so a quick double tap opens TimerManageFragment
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TimerFragment target = this.target;
    // target is nulled right after this check, so only the first unbind call clears anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshView = null;
    target.mTimerView = null;
    target.mEmptyView = null;

    mEmptyClickView.setOnClickListener(null);
    mEmptyClickView = null;
  }
}
