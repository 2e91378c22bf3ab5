/*
 * Binds the single list view of a SharingDialog, found under the window's decor view when no root
 * is given. unbind clears it, and a second unbind throws IllegalStateException.
 */
package com.eldanor.home.view.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class SharingDialog_ViewBinding implements Unbinder {
  private SharingDialog target;

  public SharingDialog_ViewBinding(SharingDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SharingDialog_ViewBinding(SharingDialog target, View source) {
    this.target = target;

    // Throws if the layout has no R.id.lv_item_sharing.
    target.mItemView = Utils.findRequiredViewAsType(source, R.id.lv_item_sharing, "field 'mItemView'", ListView.class);
  }

  @Override
  public void unbind() {
    SharingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemView = null;
  }
}
