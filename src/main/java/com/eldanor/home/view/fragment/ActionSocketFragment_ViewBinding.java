/*
 * Binds the fragment's single ListView from its root view and clears it on unbind.
 */
package com.eldanor.home.view.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class ActionSocketFragment_ViewBinding implements Unbinder {
  private ActionSocketFragment target;

  public ActionSocketFragment_ViewBinding(ActionSocketFragment target, View source) {
    this.target = target;

    // Throws when the list id is absent from source.
    target.mActionView = Utils.findRequiredViewAsType(source, R.id.lv_action_action_socket, "field 'mActionView'", ListView.class);
  }

  @Override
  public void unbind() {
    ActionSocketFragment target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionView = null;
  }
}
