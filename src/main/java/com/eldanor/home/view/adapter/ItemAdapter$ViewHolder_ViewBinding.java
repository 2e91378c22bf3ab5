/*
 * Binds the title, content and forward-arrow views of an ItemAdapter row holder and clears them
 * again; a missing or wrong-typed view throws at bind time, and a second unbind throws.
 */
package com.eldanor.home.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class ItemAdapter$ViewHolder_ViewBinding implements Unbinder {

  private ItemAdapter.ViewHolder target;

  public ItemAdapter$ViewHolder_ViewBinding(ItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title_item, "field 'titleView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.tv_content_item, "field 'contentView'", TextView.class);
    target.forwardView = Utils.findRequiredViewAsType(source, R.id.iv_forward_item, "field 'forwardView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.contentView = null;
    target.forwardView = null;
  }
}
