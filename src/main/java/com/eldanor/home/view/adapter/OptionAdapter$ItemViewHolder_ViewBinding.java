/*
 * Looks up an OptionAdapter.ItemViewHolder's title and icon views by id from the item view; a
 * missing id or wrong type throws.
 */
package com.eldanor.home.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class OptionAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private OptionAdapter.ItemViewHolder target;

  public OptionAdapter$ItemViewHolder_ViewBinding(OptionAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_option, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.iv_icon_option, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    OptionAdapter.ItemViewHolder target = this.target;
    // A second unbind throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.icon = null;
  }
}
