/*
 * Sets ProblemActivity's ListView field from the view with id lv_item_problem, using the window
 * decor view as the source when none is given. unbind nulls the field. unbind also clears target
 * before returning, so a second call throws IllegalStateException.
 */
package com.eldanor.home.view.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class ProblemActivity_ViewBinding implements Unbinder {
  private ProblemActivity target;

  public ProblemActivity_ViewBinding(ProblemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProblemActivity_ViewBinding(ProblemActivity target, View source) {
    this.target = target;

    target.mItemView = Utils.findRequiredViewAsType(source, R.id.lv_item_problem, "field 'mItemView'", ListView.class);
  }

  @Override
  public void unbind() {
    ProblemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemView = null;
  }
}
