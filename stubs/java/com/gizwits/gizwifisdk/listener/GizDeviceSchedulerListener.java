/* Stand-in for the Gizwits SDK, which no registry serves (see README, "Stand-ins"). */
package com.gizwits.gizwifisdk.listener;

import com.gizwits.gizwifisdk.api.GizDeviceScheduler;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

/**
 * Answer of GizDeviceScheduler.editSchedulerInfo.
 */
public abstract class GizDeviceSchedulerListener {
    public void didUpdateSchedulerInfo(GizDeviceScheduler scheduler, GizWifiErrorCode result) {}
}
