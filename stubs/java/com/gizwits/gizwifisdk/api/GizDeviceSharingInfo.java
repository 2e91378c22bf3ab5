/* Stand-in for the Gizwits SDK, which no registry serves (see README, "Stand-ins"). */
package com.gizwits.gizwifisdk.api;

import com.gizwits.gizwifisdk.enumration.GizDeviceSharingStatus;
import com.gizwits.gizwifisdk.enumration.GizDeviceSharingType;
import com.gizwits.gizwifisdk.enumration.GizDeviceSharingWay;

/**
 * A sharing as one side sees it when the list is got: getUserInfo is the other side (the guest for
 * ByMe, the sharer for ToMe; empty for a QR code nobody has taken yet).
 */
public class GizDeviceSharingInfo {
    private final int id;
    private final GizDeviceSharingType type;
    private final String deviceID;
    private final String deviceAlias;
    private final String productName;
    private final GizUserInfo userInfo;
    private final GizDeviceSharingWay way;
    private final GizDeviceSharingStatus status;
    private final String createdAt, updatedAt, expiredAt;

    GizDeviceSharingInfo(GizCloud.Sharing sharing, GizDeviceSharingType type) {
        GizWifiDevice device = GizCloud.get().devices.get(sharing.did);
        GizCloud.User other = type == GizDeviceSharingType.GizDeviceSharingByMe ? sharing.to : sharing.from;
        this.id = sharing.id;
        this.type = type;
        this.deviceID = sharing.did;
        this.deviceAlias = device.getAlias();
        this.productName = device.getProductName();
        this.userInfo = other == null ? new GizUserInfo() : other.info;
        this.way = sharing.way;
        this.status = sharing.status;
        this.createdAt = sharing.createdAt;
        this.updatedAt = sharing.updatedAt;
        this.expiredAt = sharing.expiredAt;
    }

    public int getId() { return id; }
    public GizDeviceSharingType getType() { return type; }
    public String getDeviceID() { return deviceID; }
    public String getDeviceAlias() { return deviceAlias; }
    public String getProductName() { return productName; }
    public GizUserInfo getUserInfo() { return userInfo; }
    /** The sharing's own alias: no call of the app gives one. */
    public String getAlias() { return null; }
    public GizDeviceSharingWay getWay() { return way; }
    public GizDeviceSharingStatus getStatus() { return status; }
    public String getCreatedAt() { return createdAt; }
    public String getUpdatedAt() { return updatedAt; }
    public String getExpiredAt() { return expiredAt; }
}
