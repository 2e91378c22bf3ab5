/*
 * Binds SceneIconFragment's icon grid to mIconView from the layout and fails if the view is
 * missing; unbind clears the field and throws if it is called twice.
 */
package com.eldanor.home.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class SceneIconFragment_ViewBinding implements Unbinder {
  private SceneIconFragment target;

  public SceneIconFragment_ViewBinding(SceneIconFragment target, View source) {
    this.target = target;

    target.mIconView = Utils.findRequiredViewAsType(source, R.id.rv_icon_icon, "field 'mIconView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SceneIconFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconView = null;
  }
}
