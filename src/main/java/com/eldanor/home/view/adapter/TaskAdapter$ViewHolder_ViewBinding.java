/*
 * Looks up the six views of a TaskAdapter.ViewHolder in a row view by id and type, and nulls them
 * again on unbind. The six are the name, time and action labels, the delete icon, and the two
 * frames that wrap time and action. TaskAdapter.ViewHolder's constructor reaches this class
 * through ButterKnife.bind, so the lookups run once per inflated row. The frames found here are
 * the click targets that TaskAdapter tags with the row position.
 */
package com.eldanor.home.view.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class TaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskAdapter.ViewHolder target;

  public TaskAdapter$ViewHolder_ViewBinding(TaskAdapter.ViewHolder target, View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name_device_task, "field 'nameView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.tv_time_device_task, "field 'timeView'", TextView.class);
    target.actionView = Utils.findRequiredViewAsType(source, R.id.tv_action_device_task, "field 'actionView'", TextView.class);
    target.deleteView = Utils.findRequiredViewAsType(source, R.id.iv_delete_device_task, "field 'deleteView'", ImageView.class);
    target.timeContainerView = Utils.findRequiredViewAsType(source, R.id.fl_time_container_device_task, "field 'timeContainerView'", FrameLayout.class);
    target.actionContainerView = Utils.findRequiredViewAsType(source, R.id.fl_action_container_device_task, "field 'actionContainerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TaskAdapter.ViewHolder target = this.target;
    // Unbinding twice fails here because target is cleared on the first call.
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
