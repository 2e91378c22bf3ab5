/* Stand-in for the Gizwits SDK, which no registry serves (see README, "Stand-ins"). */
package com.gizwits.gizwifisdk.api;

import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiCentralControlDeviceListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A Zigbee gateway: its joined sub-devices, and those waiting in range to join.
 */
public class GizWifiCentralControlDevice extends GizWifiDevice {

    final List<GizWifiDevice> subDevices = new ArrayList<>();
    final List<GizWifiDevice> waiting = new ArrayList<>();

    GizWifiCentralControlDevice() {}

    public List<GizWifiDevice> getSubDeviceList() {
        return new ArrayList<>(subDevices);
    }

    /** Lets the waiting sub-devices with these MACs join; null lets all of them join. */
    public void addSubDevice(List<String> macs) {
        for (Iterator<GizWifiDevice> it = waiting.iterator(); it.hasNext(); ) {
            GizWifiDevice sub = it.next();
            if (macs == null || macs.contains(sub.getMacAddress())) {
                it.remove();
                subDevices.add(sub);
            }
        }
        answerSubDevices();
    }

    public void deleteSubDevice(GizWifiDevice subDevice) {
        subDevices.remove(subDevice);
        answerSubDevices();
    }

    private void answerSubDevices() {
        final List<GizWifiDevice> list = getSubDeviceList();
        GizCloud.post(() -> {
            if (listener instanceof GizWifiCentralControlDeviceListener) {
                ((GizWifiCentralControlDeviceListener) listener).didUpdateSubDevices(this, GizWifiErrorCode.GIZ_SDK_SUCCESS, list);
            }
        });
    }
}
