/*
 * Wires the nine view fields of a HomeAdapter row holder to their views and clears them again. The
 * constructor looks up each id under the source view and casts the result to the field's type
 * through ButterKnife's Utils, so a missing id or a wrong view type throws when the row is bound,
 * not later on first use. unbind clears its own target before nulling the fields, so each binding
 * can be released once.
 */
package com.eldanor.home.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class HomeAdapter$ViewHolder_ViewBinding implements Unbinder {

  private HomeAdapter.ViewHolder target;

  public HomeAdapter$ViewHolder_ViewBinding(HomeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.iv_icon_device, "field 'iconView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name_device, "field 'nameView'", TextView.class);
    target.tipView = Utils.findRequiredViewAsType(source, R.id.tv_tip_device, "field 'tipView'", TextView.class);
    target.showView = Utils.findRequiredViewAsType(source, R.id.tv_common_device, "field 'showView'", TextView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.iv_switcher_device, "field 'switchView'", ImageView.class);
    target.commonView = Utils.findRequiredViewAsType(source, R.id.ll_common_device, "field 'commonView'", LinearLayout.class);
    target.timerView = Utils.findRequiredViewAsType(source, R.id.ll_timer_device, "field 'timerView'", LinearLayout.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.ll_share_device, "field 'shareView'", LinearLayout.class);
    target.removeView = Utils.findRequiredViewAsType(source, R.id.ll_remove_device, "field 'removeView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws here, so the fields are never cleared
    // twice through the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.nameView = null;
    target.tipView = null;
    target.showView = null;
    target.switchView = null;
    target.commonView = null;
    target.timerView = null;
    target.shareView = null;
    target.removeView = null;
  }
}
