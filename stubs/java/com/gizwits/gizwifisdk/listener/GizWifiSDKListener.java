/* Stand-in for the Gizwits SDK, which no registry serves (see README, "Stand-ins"). */
package com.gizwits.gizwifisdk.listener;

import com.gizwits.gizwifisdk.api.GizUserInfo;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

import java.util.List;

/**
 * Answers of GizWifiSDK's account, binding and set-up calls; the app overrides what it needs.
 */
public abstract class GizWifiSDKListener {
    public void didDiscovered(GizWifiErrorCode result, List<GizWifiDevice> deviceList) {}
    public void didUserLogin(GizWifiErrorCode result, String uid, String token) {}
    public void didRegisterUser(GizWifiErrorCode result, String uid, String token) {}
    public void didRequestSendPhoneSMSCode(GizWifiErrorCode result, String token) {}
    public void didChangeUserPassword(GizWifiErrorCode result) {}
    public void didGetUserInfo(GizWifiErrorCode result, GizUserInfo userInfo) {}
    public void didChangeUserInfo(GizWifiErrorCode result) {}
    public void didUnbindDevice(GizWifiErrorCode result, String did) {}
    public void didBindDevice(GizWifiErrorCode result, String did) {}
    public void didSetDeviceOnboarding(GizWifiErrorCode result, GizWifiDevice device) {}
}
