/*
 * Binds ControlFragment's swipe-refresh layout and device list by id. Both are required, so a
 * missing view fails in the constructor. unbind nulls the two fields, and calling it again throws
 * because the target is already cleared.
 */
package com.eldanor.home.view.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class ControlFragment_ViewBinding implements Unbinder {
  private ControlFragment target;

  public ControlFragment_ViewBinding(ControlFragment target, View source) {
    this.target = target;

    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.srl_refresh_control, "field 'mRefreshView'", SwipeRefreshLayout.class);
    target.mDeviceView = Utils.findRequiredViewAsType(source, R.id.lv_device_control, "field 'mDeviceView'", ListView.class);
  }

  @Override
  public void unbind() {
    ControlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshView = null;
    target.mDeviceView = null;
  }
}
