/* Stand-in for the Gizwits SDK, which no registry serves (see README, "Stand-ins"). */
package com.gizwits.gizwifisdk.api;

/**
 * A scheduler of a device as the cloud lists it: its device's did and the id the cloud gave it
 * (null until created).
 */
public class GizDeviceSchedulerSuper {
    String did;
    String sid;
}
