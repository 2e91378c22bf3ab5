/* Stand-in for the Gizwits SDK, which no registry serves (see README, "Stand-ins"). */
package com.gizwits.gizwifisdk.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.gizwits.gizwifisdk.enumration.GizDeviceSharingUserRole;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A device as the cloud knows it: one object per did (a parcelled copy comes back as that object),
 * holding its data points. write merges into them, answers with the write's sn and then reports the
 * whole state with sn 0, as a device does.
 */
public class GizWifiDevice implements Parcelable {

    String did;
    String mac;
    String productKey;
    String productName;
    String alias;
    String remark;
    GizWifiDeviceType type = GizWifiDeviceType.GizDeviceNormal;
    GizWifiDeviceNetStatus netStatus = GizWifiDeviceNetStatus.GizDeviceOnline;
    boolean lan;
    boolean subscribed;
    public final ConcurrentHashMap<String, Object> data = new ConcurrentHashMap<>();
    GizWifiDeviceListener listener;

    GizWifiDevice() {}

    public boolean isSubscribed() { return subscribed; }
    public boolean isLAN() { return lan; }
    public String getDid() { return did; }
    public String getMacAddress() { return mac; }
    public String getProductKey() { return productKey; }
    public String getProductName() { return productName; }
    public String getAlias() { return alias; }
    public String getRemark() { return remark; }
    public GizWifiDeviceType getProductType() { return type; }
    public GizWifiDeviceNetStatus getNetStatus() { return netStatus; }

    public boolean isBind() {
        return getSharingRole() != null;
    }

    /** The signed-in user's role on this device; null when it is not bound to them. */
    public GizDeviceSharingUserRole getSharingRole() {
        GizCloud.User user = GizCloud.get().current;
        Map<String, GizDeviceSharingUserRole> bound = user == null ? null : GizCloud.get().bindings.get(user.uid);
        return bound == null ? null : bound.get(did);
    }

    public void setListener(GizWifiDeviceListener listener) {
        this.listener = listener;
    }

    private boolean reachable() {
        return netStatus == GizWifiDeviceNetStatus.GizDeviceOnline
                || netStatus == GizWifiDeviceNetStatus.GizDeviceControlled;
    }

    public void setSubscribe(String productSecret, final boolean subscribed) {
        this.subscribed = subscribed;
        GizCloud.post(() -> {
            if (listener != null) listener.didSetSubscribe(GizWifiErrorCode.GIZ_SDK_SUCCESS, this, subscribed);
        });
        if (subscribed && netStatus == GizWifiDeviceNetStatus.GizDeviceOnline) {
            setNetStatus(GizWifiDeviceNetStatus.GizDeviceControlled);
        }
    }

    void setNetStatus(final GizWifiDeviceNetStatus status) {
        netStatus = status;
        GizCloud.post(() -> {
            if (listener != null) listener.didUpdateNetStatus(this, status);
        });
    }

    /**
     * The attrs are ignored in this stub and every data point comes back, whereas the real SDK
     * queries only the listed attributes when given a list.
     */
    public void getDeviceStatus(List<String> attrs) {
        report(0);
    }

    public void write(ConcurrentHashMap<String, Object> map, int sn) {
        if (reachable()) data.putAll(map);
        report(sn);
        if (sn != 0 && reachable()) report(0);
    }

    /** Answers sn with the state under "data" (sn 0) or an empty map; an unreachable device fails. */
    private void report(final int sn) {
        final GizWifiErrorCode result = reachable() ? GizWifiErrorCode.GIZ_SDK_SUCCESS : GizWifiErrorCode.GIZ_SDK_DEVICE_NOT_READY;
        final ConcurrentHashMap<String, Object> dataMap = new ConcurrentHashMap<>();
        if (sn == 0 && reachable()) dataMap.put("data", new ConcurrentHashMap<>(data));
        GizCloud.post(() -> {
            if (listener != null) listener.didReceiveData(result, this, dataMap, sn);
        });
    }

    public void setCustomInfo(String remark, String alias) {
        if (remark != null) this.remark = remark;
        if (alias != null) this.alias = alias;
        GizCloud.post(() -> {
            if (listener != null) listener.didSetCustomInfo(GizWifiErrorCode.GIZ_SDK_SUCCESS, this);
        });
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(did);
    }

    public static final Creator<GizWifiDevice> CREATOR = new Creator<GizWifiDevice>() {
        @Override
        public GizWifiDevice createFromParcel(Parcel source) {
            return GizCloud.get().devices.get(source.readString());
        }

        @Override
        public GizWifiDevice[] newArray(int size) {
            return new GizWifiDevice[size];
        }
    };
}
