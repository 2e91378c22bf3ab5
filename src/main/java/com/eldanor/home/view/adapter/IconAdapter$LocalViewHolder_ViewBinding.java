/*
 * Binds and clears the single icon ImageView of an IconAdapter row holder; a missing id or a wrong
 * view type throws at bind time, and a second unbind throws.
 */
package com.eldanor.home.view.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class IconAdapter$LocalViewHolder_ViewBinding implements Unbinder {

  private IconAdapter.LocalViewHolder target;

  public IconAdapter$LocalViewHolder_ViewBinding(IconAdapter.LocalViewHolder target, View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.iv_icon_icon, "field 'iconView'", ImageView.class);
  }

  @Override
  public void unbind() {
    IconAdapter.LocalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
  }
}
