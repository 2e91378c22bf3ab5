/*
 * Binds MeActivity's lv_item_me ListView from a root view into mItemView; unbind clears it and
 * throws if called a second time.
 */
package com.eldanor.home.view.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class MeActivity_ViewBinding implements Unbinder {
  private MeActivity target;

  public MeActivity_ViewBinding(MeActivity target) {
    // The decor view serves as the lookup root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public MeActivity_ViewBinding(MeActivity target, View source) {
    this.target = target;

    target.mItemView = Utils.findRequiredViewAsType(source, R.id.lv_item_me, "field 'mItemView'", ListView.class);
  }

  @Override
  public void unbind() {
    MeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemView = null;
  }
}
