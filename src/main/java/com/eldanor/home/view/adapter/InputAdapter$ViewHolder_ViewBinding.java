/*
 * Binds the name, action, delete and action-container views of an InputAdapter row holder and
 * clears them again. Each id is looked up under the source view and cast to the field's type,
 * throwing at bind time if it is missing or of another type.
 */
package com.eldanor.home.view.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class InputAdapter$ViewHolder_ViewBinding implements Unbinder {

  private InputAdapter.ViewHolder target;

  public InputAdapter$ViewHolder_ViewBinding(InputAdapter.ViewHolder target, View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name_input, "field 'nameView'", TextView.class);
    target.actionView = Utils.findRequiredViewAsType(source, R.id.tv_action_input, "field 'actionView'", TextView.class);
    target.deleteView = Utils.findRequiredViewAsType(source, R.id.iv_delete_input, "field 'deleteView'", ImageView.class);
    target.actionContainerView = Utils.findRequiredViewAsType(source, R.id.fl_action_container_input, "field 'actionContainerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    InputAdapter.ViewHolder target = this.target;
    // A second unbind of the same binding throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.actionView = null;
    target.deleteView = null;
    target.actionContainerView = null;
  }
}
