/*
 * Looks up DetailFragment's list view in the fragment's root view and clears that field on unbind.
 * A missing or mistyped lv_item_detail fails at bind time.
 */
package com.eldanor.home.view.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class DetailFragment_ViewBinding implements Unbinder {
  private DetailFragment target;

  public DetailFragment_ViewBinding(DetailFragment target, View source) {
    this.target = target;

    target.mItemView = Utils.findRequiredViewAsType(source, R.id.lv_item_detail, "field 'mItemView'", ListView.class);
  }

  @Override
  public void unbind() {
    DetailFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemView = null;
  }
}
