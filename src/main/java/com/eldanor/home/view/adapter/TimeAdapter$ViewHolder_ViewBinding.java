/*
 * Fills the two view fields of a TimeAdapter row holder from its row view, and clears them again
 * on unbind.
 */
package com.eldanor.home.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class TimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TimeAdapter.ViewHolder target;

  public TimeAdapter$ViewHolder_ViewBinding(TimeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the row layout must
    // hold both ids.
    target.timeView = Utils.findRequiredViewAsType(source, R.id.tv_time_time, "field 'timeView'", TextView.class);
    target.selectView = Utils.findRequiredViewAsType(source, R.id.iv_select_time, "field 'selectView'", ImageView.class);
  }

  @Override
  public void unbind() {
    TimeAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeView = null;
    target.selectView = null;
  }
}
