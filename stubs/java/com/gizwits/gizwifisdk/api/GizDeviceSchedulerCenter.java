/* Stand-in for the Gizwits SDK, which no registry serves (see README, "Stand-ins"). */
package com.gizwits.gizwifisdk.api;

import com.gizwits.gizwifisdk.enumration.GizSchedulerType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizDeviceSchedulerCenterListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A device's schedulers in GizCloud: list, create, delete. Each call answers with the device's
 * schedulers (copies) as they now stand; an unknown token answers an error code.
 */
public class GizDeviceSchedulerCenter {

    private static GizDeviceSchedulerCenterListener listener;

    public static void setListener(GizDeviceSchedulerCenterListener listener) {
        GizDeviceSchedulerCenter.listener = listener;
    }

    public static void updateSchedulers(String uid, String token, GizWifiDevice device) {
        answer(device, check(uid, token));
    }

    /** Gives the scheduler an id and stores a copy; weekdays make it a weekly one. */
    public static void createScheduler(String uid, String token, GizWifiDevice device, GizDeviceScheduler scheduler) {
        GizWifiErrorCode result = check(uid, token);
        if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            GizCloud cloud = GizCloud.get();
            scheduler.did = device.getDid();
            scheduler.sid = "sch" + (++cloud.schedulerIds);
            boolean weekly = scheduler.getWeekdays() != null && !scheduler.getWeekdays().isEmpty();
            list(device.getDid()).add(scheduler.copy(weekly
                    ? GizSchedulerType.GizSchedulerWeekRepeat : GizSchedulerType.GizSchedulerOneTime));
        }
        answer(device, result);
    }

    public static void deleteScheduler(String uid, String token, GizWifiDevice device, GizDeviceSchedulerSuper scheduler) {
        GizWifiErrorCode result = check(uid, token);
        GizDeviceScheduler stored = find(device.getDid(), scheduler.sid);
        if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS && stored == null) {
            result = GizWifiErrorCode.GIZ_SDK_PARAM_INVALID;
        }
        if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            list(device.getDid()).remove(stored);
        }
        answer(device, result);
    }

    /** Success when the token is signed in as uid. */
    static GizWifiErrorCode check(String uid, String token) {
        GizCloud.User user = GizCloud.get().byToken(token);
        return user != null && user.uid.equals(uid)
                ? GizWifiErrorCode.GIZ_SDK_SUCCESS : GizWifiErrorCode.GIZ_OPENAPI_TOKEN_INVALID;
    }

    /** The stored scheduler of that device and id; null if there is none. */
    static GizDeviceScheduler find(String did, String sid) {
        List<GizDeviceScheduler> list = GizCloud.get().schedulers.get(did);
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.get(i).sid.equals(sid)) return list.get(i);
        }
        return null;
    }

    private static List<GizDeviceScheduler> list(String did) {
        List<GizDeviceScheduler> list = GizCloud.get().schedulers.get(did);
        if (list == null) {
            list = new ArrayList<>();
            GizCloud.get().schedulers.put(did, list);
        }
        return list;
    }

    private static void answer(final GizWifiDevice device, final GizWifiErrorCode result) {
        final List<GizDeviceSchedulerSuper> copies = new ArrayList<>();
        if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            for (GizDeviceScheduler stored : list(device.getDid())) {
                copies.add(stored.copy(stored.getSchedulerType()));
            }
        }
        final GizDeviceSchedulerCenterListener l = listener;
        GizCloud.post(() -> {
            if (l != null) l.didUpdateSchedulers(device, result, copies);
        });
    }
}
