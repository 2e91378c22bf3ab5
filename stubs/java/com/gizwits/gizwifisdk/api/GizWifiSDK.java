/* Stand-in for the Gizwits SDK, which no registry serves (see README, "Stand-ins"). */
package com.gizwits.gizwifisdk.api;

import android.content.Context;
import android.util.Log;

import com.gizwits.gizwifisdk.enumration.GizDeviceSharingUserRole;
import com.gizwits.gizwifisdk.enumration.GizUserAccountType;
import com.gizwits.gizwifisdk.enumration.GizWifiConfigureMode;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.enumration.GizWifiGAgentType;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The SDK's entry: accounts, bindings and device set-up, answered from GizCloud.
 */
public class GizWifiSDK {

    private static final GizWifiSDK instance = new GizWifiSDK();
    private GizWifiSDKListener listener;

    public static GizWifiSDK sharedInstance() {
        return instance;
    }

    /**
     * The context and appID are ignored in this stub, which only starts GizCloud, whereas the real
     * SDK needs the app ID to register the app with the Gizwits cloud.
     */
    public void startWithAppID(Context context, String appID) {
        GizCloud.start();
    }

    public String getVersion() {
        // A fixed text in this stub, while the real SDK reports its own version.
        return "stand-in 1.0";
    }

    public void setListener(GizWifiSDKListener listener) {
        this.listener = listener;
    }

    private void answer(final Answer answer) {
        final GizWifiSDKListener l = listener;
        if (l != null) GizCloud.post(new Runnable() {
            @Override
            public void run() {
                answer.to(l);
            }
        });
    }

    private interface Answer {
        void to(GizWifiSDKListener listener);
    }

    public void userLogin(String username, String password) {
        final GizCloud.User user = GizCloud.get().users.get(username);
        if (user == null || !user.password.equals(password)) {
            answer(l -> l.didUserLogin(GizWifiErrorCode.GIZ_OPENAPI_USERNAME_PASSWORD_ERROR, null, null));
        } else {
            final String token = GizCloud.get().login(user);
            answer(l -> l.didUserLogin(GizWifiErrorCode.GIZ_SDK_SUCCESS, user.uid, token));
        }
    }

    public void requestSendPhoneSMSCode(String phone) {
        // No SMS is sent in this stub: the six-digit code only goes to the log, while the real SDK
        // has the cloud text it to the phone.
        String code = String.format("%06d", new Random().nextInt(1000000));
        GizCloud.get().codes.put(phone, code);
        Log.i("GizWifiSDK", "SMS code for " + phone + ": " + code);
        answer(l -> l.didRequestSendPhoneSMSCode(GizWifiErrorCode.GIZ_SDK_SUCCESS, null));
    }

    private boolean checkCode(String phone, String code) {
        return code != null && GizCloud.get().codes.remove(phone, code);
    }

    public void registerUser(String username, String password, String code, GizUserAccountType type) {
        GizCloud cloud = GizCloud.get();
        if (cloud.users.containsKey(username)) {
            answer(l -> l.didRegisterUser(GizWifiErrorCode.GIZ_OPENAPI_USERNAME_UNAVALIABLE, null, null));
        } else if (!checkCode(username, code)) {
            answer(l -> l.didRegisterUser(GizWifiErrorCode.GIZ_OPENAPI_CODE_INVALID, null, null));
        } else {
            final GizCloud.User user = new GizCloud.User();
            user.phone = username;
            user.password = password;
            user.uid = "u" + (cloud.users.size() + 1);
            user.info = new GizUserInfo();
            user.info.setPhone(username);
            cloud.users.put(username, user);
            final String token = cloud.login(user);
            answer(l -> l.didRegisterUser(GizWifiErrorCode.GIZ_SDK_SUCCESS, user.uid, token));
        }
    }

    public void resetPassword(String username, String code, String newPassword, GizUserAccountType type) {
        GizCloud.User user = GizCloud.get().users.get(username);
        if (user == null) {
            answer(l -> l.didChangeUserPassword(GizWifiErrorCode.GIZ_OPENAPI_USER_NOT_EXIST));
        } else if (!checkCode(username, code)) {
            answer(l -> l.didChangeUserPassword(GizWifiErrorCode.GIZ_OPENAPI_CODE_INVALID));
        } else {
            user.password = newPassword;
            answer(l -> l.didChangeUserPassword(GizWifiErrorCode.GIZ_SDK_SUCCESS));
        }
    }

    public void getUserInfo(String token) {
        final GizCloud.User user = GizCloud.get().byToken(token);
        if (user == null) {
            answer(l -> l.didGetUserInfo(GizWifiErrorCode.GIZ_OPENAPI_TOKEN_INVALID, null));
        } else {
            answer(l -> l.didGetUserInfo(GizWifiErrorCode.GIZ_SDK_SUCCESS, user.info.copy()));
        }
    }

    public void changeUserInfo(String token, String username, String code, GizUserAccountType type, GizUserInfo info) {
        GizCloud.User user = GizCloud.get().byToken(token);
        if (user == null) {
            answer(l -> l.didChangeUserInfo(GizWifiErrorCode.GIZ_OPENAPI_TOKEN_INVALID));
        } else {
            user.info.setName(info.getName());
            user.info.setRemark(info.getRemark());
            user.info.setAddress(info.getAddress());
            answer(l -> l.didChangeUserInfo(GizWifiErrorCode.GIZ_SDK_SUCCESS));
        }
    }

    public void changeUserPassword(String token, String oldPassword, String newPassword) {
        GizCloud.User user = GizCloud.get().byToken(token);
        if (user == null) {
            answer(l -> l.didChangeUserPassword(GizWifiErrorCode.GIZ_OPENAPI_TOKEN_INVALID));
        } else if (!user.password.equals(oldPassword)) {
            answer(l -> l.didChangeUserPassword(GizWifiErrorCode.GIZ_OPENAPI_USERNAME_PASSWORD_ERROR));
        } else {
            user.password = newPassword;
            answer(l -> l.didChangeUserPassword(GizWifiErrorCode.GIZ_SDK_SUCCESS));
        }
    }

    public void getBoundDevices(String uid, String token) {
        GizCloud cloud = GizCloud.get();
        GizCloud.User user = cloud.byToken(token);
        if (user == null || !user.uid.equals(uid)) {
            answer(l -> l.didDiscovered(GizWifiErrorCode.GIZ_OPENAPI_TOKEN_INVALID, new ArrayList<GizWifiDevice>()));
        } else {
            final List<GizWifiDevice> devices = cloud.boundDevices(uid);
            answer(l -> l.didDiscovered(GizWifiErrorCode.GIZ_SDK_SUCCESS, devices));
        }
    }

    public void unbindDevice(String uid, String token, final String did) {
        GizCloud cloud = GizCloud.get();
        GizCloud.User user = cloud.byToken(token);
        Map<String, GizDeviceSharingUserRole> bound = user == null ? null : cloud.bindings.get(user.uid);
        if (user == null || !user.uid.equals(uid)) {
            answer(l -> l.didUnbindDevice(GizWifiErrorCode.GIZ_OPENAPI_TOKEN_INVALID, did));
        } else if (bound == null || bound.remove(did) == null) {
            answer(l -> l.didUnbindDevice(GizWifiErrorCode.GIZ_OPENAPI_DEVICE_NOT_FOUND, did));
        } else {
            answer(l -> l.didUnbindDevice(GizWifiErrorCode.GIZ_SDK_SUCCESS, did));
        }
    }

    /**
     * Sends the network to the first device waiting for set-up, which answers at once; with none
     * waiting nothing answers and the set-up fails when its timeout (seconds) runs out.
     */
    public void setDeviceOnboarding(String ssid, String key, GizWifiConfigureMode mode, String softAPSSIDPrefix,
                                    int timeout, List<GizWifiGAgentType> gagentTypes) {
        // The ssid, key, mode, softAPSSIDPrefix and gagentTypes are ignored in this stub, whereas
        // the real SDK uses them to put the waiting device on that network.
        final GizCloud cloud = GizCloud.get();
        if (cloud.running != null) {
            answer(l -> l.didSetDeviceOnboarding(GizWifiErrorCode.GIZ_SDK_DEVICE_CONFIG_IS_RUNNING, null));
            return;
        }
        final GizWifiSDKListener l = listener;
        final GizWifiDevice device = cloud.onboarding.isEmpty() ? null : cloud.onboarding.get(0);
        cloud.running = () -> {
            cloud.running = null;
            // on the network now: the cloud can bind it
            cloud.onboarding.remove(device);
            if (l != null) l.didSetDeviceOnboarding(device == null
                    ? GizWifiErrorCode.GIZ_SDK_DEVICE_CONFIG_TIMEOUT : GizWifiErrorCode.GIZ_SDK_SUCCESS, device);
        };
        GizCloud.post(cloud.running, device == null ? timeout * 1000L : 0);
    }

    /** Ends the running set-up; it answers nothing more. */
    public void stopDeviceOnboarding() {
        GizCloud cloud = GizCloud.get();
        if (cloud.running != null) {
            GizCloud.cancel(cloud.running);
            cloud.running = null;
        }
    }

    /** Binds the device on the network with that MAC and product key to the user, as its owner. */
    public void bindRemoteDevice(String uid, String token, String mac, String productKey, String productSecret) {
        GizCloud cloud = GizCloud.get();
        GizCloud.User user = cloud.byToken(token);
        final GizWifiDevice device = cloud.byMac(mac, productKey);
        if (user == null || !user.uid.equals(uid)) {
            answer(l -> l.didBindDevice(GizWifiErrorCode.GIZ_OPENAPI_TOKEN_INVALID, null));
        } else if (device == null) {
            answer(l -> l.didBindDevice(GizWifiErrorCode.GIZ_OPENAPI_DEVICE_NOT_FOUND, null));
        } else {
            cloud.bind(uid, device.did, GizDeviceSharingUserRole.GizDeviceSharingOwner);
            answer(l -> l.didBindDevice(GizWifiErrorCode.GIZ_SDK_SUCCESS, device.did));
        }
    }

    public void userFeedback(String contact, String content, boolean sendLog) {
        GizCloud.get().feedbacks.add(contact + ": " + content + (sendLog ? " (log)" : ""));
    }
}
