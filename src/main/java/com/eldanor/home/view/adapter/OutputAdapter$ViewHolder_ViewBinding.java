/*
 * Holds the six view references of an OutputAdapter.ViewHolder: three text views, the delete icon
 * and two frame containers. Each is looked up by id from the row view and checked for type, so a
 * layout missing any of them throws before a row can show. unbind detaches all six so the holder
 * stops referencing the row.
 */
package com.eldanor.home.view.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class OutputAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OutputAdapter.ViewHolder target;

  public OutputAdapter$ViewHolder_ViewBinding(OutputAdapter.ViewHolder target, View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name_output, "field 'nameView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.tv_time_output, "field 'timeView'", TextView.class);
    target.actionView = Utils.findRequiredViewAsType(source, R.id.tv_action_output, "field 'actionView'", TextView.class);
    target.deleteView = Utils.findRequiredViewAsType(source, R.id.iv_delete_output, "field 'deleteView'", ImageView.class);
    target.timeContainerView = Utils.findRequiredViewAsType(source, R.id.fl_time_container_output, "field 'timeContainerView'", FrameLayout.class);
    target.actionContainerView = Utils.findRequiredViewAsType(source, R.id.fl_action_container_output, "field 'actionContainerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    OutputAdapter.ViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.timeView = null;
    target.actionView = null;
    target.deleteView = null;
    target.timeContainerView = null;
    target.actionContainerView = null;
  }
}
