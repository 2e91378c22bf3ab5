/* Stand-in for the Gizwits SDK, which no registry serves (see README, "Stand-ins"). */
package com.gizwits.gizwifisdk.enumration;

public enum GizDeviceSharingUserRole {
    GizDeviceSharingOwner, GizDeviceSharingSpecial, GizDeviceSharingGuest
}
