/*
 * Looks up the four text fields of a ShareAdapter.ViewHolder in a row view by id and type, and
 * nulls them on unbind. ShareAdapter.ViewHolder's constructor reaches this class through
 * ButterKnife.bind, so the lookups run once per inflated row.
 */
package com.eldanor.home.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class ShareAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShareAdapter.ViewHolder target;

  public ShareAdapter$ViewHolder_ViewBinding(ShareAdapter.ViewHolder target, View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name_share, "field 'nameView'", TextView.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.tv_phone_share, "field 'phoneView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.tv_time_share, "field 'timeView'", TextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.tv_status_share, "field 'statusView'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareAdapter.ViewHolder target = this.target;
    // The first unbind clears target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.phoneView = null;
    target.timeView = null;
    target.statusView = null;
  }
}
