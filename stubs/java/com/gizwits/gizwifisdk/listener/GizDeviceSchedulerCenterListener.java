/* Stand-in for the Gizwits SDK, which no registry serves (see README, "Stand-ins"). */
package com.gizwits.gizwifisdk.listener;

import com.gizwits.gizwifisdk.api.GizDeviceSchedulerSuper;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

import java.util.List;

/**
 * Answers of GizDeviceSchedulerCenter: a device's schedulers after each change.
 */
public abstract class GizDeviceSchedulerCenterListener {
    public void didUpdateSchedulers(GizWifiDevice device, GizWifiErrorCode result, List<GizDeviceSchedulerSuper> schedulerList) {}
}
