/*
 * Fills an ActionAdapter.ViewHolder's three views from a row by id: the name text, the action text
 * and the SwitchButton. It nulls all three on unbind. The row must contain all three ids;
 * ActionAdapter inflates item_action for this.
 */
package com.eldanor.home.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;
import com.eldanor.home.view.widget.SwitchButton;

public class ActionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActionAdapter.ViewHolder target;

  public ActionAdapter$ViewHolder_ViewBinding(ActionAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if its id is missing or the view has another type, naming the
    // field in the message.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name_action_socket, "field 'nameView'", TextView.class);
    target.actionView = Utils.findRequiredViewAsType(source, R.id.tv_action_action_socket, "field 'actionView'", TextView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.sb_switch_action_socket, "field 'switchView'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    ActionAdapter.ViewHolder target = this.target;
    // Clearing the target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.actionView = null;
    target.switchView = null;
  }
}
