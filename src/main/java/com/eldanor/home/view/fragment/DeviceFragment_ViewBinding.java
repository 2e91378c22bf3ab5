/*
 * Looks up DeviceFragment's device list view in the fragment's root view and clears that field on
 * unbind. A missing or mistyped lv_device_device fails at bind time.
 */
package com.eldanor.home.view.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class DeviceFragment_ViewBinding implements Unbinder {
  private DeviceFragment target;

  public DeviceFragment_ViewBinding(DeviceFragment target, View source) {
    this.target = target;

    target.mDeviceView = Utils.findRequiredViewAsType(source, R.id.lv_device_device, "field 'mDeviceView'", ListView.class);
  }

  @Override
  public void unbind() {
    DeviceFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceView = null;
  }
}
