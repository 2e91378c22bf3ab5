/*
 * Holds the view lookups for one ModeAdapter.ItemViewHolder and keeps that holder as target until
 * unbind. unbind then nulls the three fields so the holder no longer references its views.
 */
package com.eldanor.home.view.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;

/**
 * Binds iconView, titleView and foregroundView by id from the item view; a missing id or mismatched
 * type fails when the holder is built.
 */
public class ModeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ModeAdapter.ItemViewHolder target;

  public ModeAdapter$ItemViewHolder_ViewBinding(ModeAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.iv_icon_mode, "field 'iconView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title_mode, "field 'titleView'", TextView.class);
    target.foregroundView = Utils.findRequiredViewAsType(source, R.id.fl_foreground_mode, "field 'foregroundView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ModeAdapter.ItemViewHolder target = this.target;
    // Clearing target first makes a repeated unbind fail loudly instead of silently nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.titleView = null;
    target.foregroundView = null;
  }
}
