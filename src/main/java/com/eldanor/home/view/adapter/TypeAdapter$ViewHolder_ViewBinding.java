/*
 * Fills a TypeAdapter row holder's icon and name fields from the row view by id. It fails
 * immediately if iv_icon_type or tv_name_type is missing or has the wrong view type.
 */
package com.eldanor.home.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;

/**
 * Binds TypeAdapter.ViewHolder's icon and name views and clears them on unbind.
 */
public class TypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TypeAdapter.ViewHolder target;

  /**
   * Reached when ViewHolder's constructor calls ButterKnife.bind(this, view); source is the
   * inflated item_type row.
   */
  public TypeAdapter$ViewHolder_ViewBinding(TypeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.iv_icon_type, "field 'iconView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name_type, "field 'nameView'", TextView.class);
  }

  @Override
  public void unbind() {
    TypeAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target; the holder's view fields are
    // nulled only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.nameView = null;
  }
}
