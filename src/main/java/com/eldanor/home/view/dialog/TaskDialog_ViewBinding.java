/*
 * Binds the task dialog's ListView from R.id.lv_type_task, using the window's decor view as the
 * root by default. unbind sets it to null and throws if called twice.
 */
package com.eldanor.home.view.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class TaskDialog_ViewBinding implements Unbinder {
  private TaskDialog target;

  public TaskDialog_ViewBinding(TaskDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskDialog_ViewBinding(TaskDialog target, View source) {
    this.target = target;

    target.mTypeView = Utils.findRequiredViewAsType(source, R.id.lv_type_task, "field 'mTypeView'", ListView.class);
  }

  @Override
  public void unbind() {
    // Reading target and then setting it to null makes unbind single-use.
    TaskDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTypeView = null;
  }
}
