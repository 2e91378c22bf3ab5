/*
 * Binds the switch icon and name label of a SwitchAdapter.LocalViewHolder by id and type when
 * ButterKnife.bind runs in the holder's constructor. unbind nulls both fields and may only be
 * called once.
 */
package com.eldanor.home.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class SwitchAdapter$LocalViewHolder_ViewBinding implements Unbinder {
  private SwitchAdapter.LocalViewHolder target;

  public SwitchAdapter$LocalViewHolder_ViewBinding(SwitchAdapter.LocalViewHolder target,
      View source) {
    this.target = target;

    target.switchView = Utils.findRequiredViewAsType(source, R.id.iv_icon_switch, "field 'switchView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name_switch, "field 'nameView'", TextView.class);
  }

  @Override
  public void unbind() {
    SwitchAdapter.LocalViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchView = null;
    target.nameView = null;
  }
}
