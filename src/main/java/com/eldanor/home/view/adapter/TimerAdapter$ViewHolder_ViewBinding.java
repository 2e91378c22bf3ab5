/*
 * Fills the five view fields of a TimerAdapter row holder from its row view, including the custom
 * SwitchButton, and sets them to null on unbind.
 */
package com.eldanor.home.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;
import com.eldanor.home.view.widget.SwitchButton;

public class TimerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TimerAdapter.ViewHolder target;

  public TimerAdapter$ViewHolder_ViewBinding(TimerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.timeView = Utils.findRequiredViewAsType(source, R.id.tv_time_timer, "field 'timeView'", TextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.tv_status_timer, "field 'statusView'", TextView.class);
    target.loopView = Utils.findRequiredViewAsType(source, R.id.tv_loop_timer, "field 'loopView'", TextView.class);
    target.remarkView = Utils.findRequiredViewAsType(source, R.id.tv_remark_timer, "field 'remarkView'", TextView.class);
    // This lookup also checks the view's class, so the row layout must use a SwitchButton for this
    // id.
    target.switchView = Utils.findRequiredViewAsType(source, R.id.sb_switch_timer, "field 'switchView'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    TimerAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeView = null;
    target.statusView = null;
    target.loopView = null;
    target.remarkView = null;
    target.switchView = null;
  }
}
