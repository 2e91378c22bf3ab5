/* Stand-in for the Gizwits SDK, which no registry serves (see README, "Stand-ins"). */
package com.gizwits.gizwifisdk.listener;

import android.graphics.Bitmap;

import com.gizwits.gizwifisdk.api.GizDeviceSharingInfo;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

import java.util.List;

/**
 * Answers of GizDeviceSharing's calls.
 */
public abstract class GizDeviceSharingListener {
    public void didSharingDevice(GizWifiErrorCode result, String did, int sharingId, Bitmap qrCode) {}
    public void didGetDeviceSharingInfos(GizWifiErrorCode result, String did, List<GizDeviceSharingInfo> deviceSharingInfos) {}
    public void didAcceptDeviceSharing(GizWifiErrorCode result, int sharingId) {}
    public void didRevokeDeviceSharing(GizWifiErrorCode result, int sharingId) {}
}
