/* Stand-in for the Gizwits SDK, which no registry serves (see README, "Stand-ins"). */
package com.gizwits.gizwifisdk.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.gizwits.gizwifisdk.enumration.GizScheduleWeekday;
import com.gizwits.gizwifisdk.enumration.GizSchedulerType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizDeviceSchedulerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A timer: at time ("H:M") on date once, or on the weekdays every week, write attrs to the device.
 * The cloud keeps its own copies (GizCloud.schedulers) and hands out copies; editSchedulerInfo
 * stores this one's fields over the cloud's copy of the same id. A parcelled copy comes back as a
 * fresh copy of the stored one.
 */
public class GizDeviceScheduler extends GizDeviceSchedulerSuper implements Parcelable {

    private ConcurrentHashMap<String, Object> attrs;
    private String date;
    private String time;
    private List<GizScheduleWeekday> weekdays;
    private String remark;
    private boolean enabled = true;
    private GizSchedulerType type = GizSchedulerType.GizSchedulerOneTime;
    private GizDeviceSchedulerListener listener;

    public GizDeviceScheduler() {}

    public ConcurrentHashMap<String, Object> getAttrs() { return attrs; }
    public void setAttrs(ConcurrentHashMap<String, Object> attrs) { this.attrs = attrs; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public List<GizScheduleWeekday> getWeekdays() { return weekdays; }
    public void setWeekdays(List<GizScheduleWeekday> weekdays) { this.weekdays = weekdays; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public boolean getEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public GizSchedulerType getSchedulerType() { return type; }

    public void setListener(GizDeviceSchedulerListener listener) {
        this.listener = listener;
    }

    /** A copy of this scheduler's fields (not its listener), of the type given. */
    GizDeviceScheduler copy(GizSchedulerType type) {
        GizDeviceScheduler copy = new GizDeviceScheduler();
        copy.did = did;
        copy.sid = sid;
        copy.attrs = attrs == null ? null : new ConcurrentHashMap<>(attrs);
        copy.date = date;
        copy.time = time;
        copy.weekdays = weekdays == null ? null : new ArrayList<>(weekdays);
        copy.remark = remark;
        copy.enabled = enabled;
        copy.type = type;
        return copy;
    }

    /** Stores this scheduler's fields, as of the type given, over the cloud's copy of its id. */
    public void editSchedulerInfo(String uid, String token, GizSchedulerType schedulerType) {
        GizWifiErrorCode result = GizDeviceSchedulerCenter.check(uid, token);
        GizDeviceScheduler stored = GizDeviceSchedulerCenter.find(did, sid);
        if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS && stored == null) {
            result = GizWifiErrorCode.GIZ_SDK_PARAM_INVALID;
        }
        if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            List<GizDeviceScheduler> list = GizCloud.get().schedulers.get(did);
            list.set(list.indexOf(stored), copy(schedulerType));
            type = schedulerType;
        }
        final GizWifiErrorCode answer = result;
        final GizDeviceSchedulerListener l = listener;
        GizCloud.post(() -> {
            if (l != null) l.didUpdateSchedulerInfo(this, answer);
        });
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(did);
        dest.writeString(sid);
    }

    public static final Creator<GizDeviceScheduler> CREATOR = new Creator<GizDeviceScheduler>() {
        @Override
        public GizDeviceScheduler createFromParcel(Parcel source) {
            GizDeviceScheduler stored = GizDeviceSchedulerCenter.find(source.readString(), source.readString());
            return stored == null ? null : stored.copy(stored.type);
        }

        @Override
        public GizDeviceScheduler[] newArray(int size) {
            return new GizDeviceScheduler[size];
        }
    };
}
