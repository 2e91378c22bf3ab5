/* Stand-in for the Gizwits SDK, which no registry serves (see README, "Stand-ins"). */
package com.gizwits.gizwifisdk.api;

import android.os.Handler;
import android.os.Looper;

import com.gizwits.gizwifisdk.enumration.GizDeviceSharingStatus;
import com.gizwits.gizwifisdk.enumration.GizDeviceSharingUserRole;
import com.gizwits.gizwifisdk.enumration.GizDeviceSharingWay;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceType;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in's cloud: accounts and what is stored for them, seeded from gizwits.json on the
 * class path. Every answer goes to the app's listener through the main looper, after the call.
 */
public class GizCloud {

    public static class User {
        public String phone;
        public String password;
        public String uid;
        public GizUserInfo info;
    }

    /** A device shared by one user with another (to: null for a QR code nobody has taken yet). */
    public static class Sharing {
        public int id;
        public String did;
        public User from, to;
        public GizDeviceSharingWay way;
        public GizDeviceSharingStatus status = GizDeviceSharingStatus.GizDeviceSharingNotAccepted;
        public String createdAt, updatedAt, expiredAt;
    }

    /** A device in the seed file: bindings maps uid to role; a gateway lists its sub-devices. */
    static class DeviceSeed {
        String did, mac, productKey, productName, alias;
        GizWifiDeviceType type = GizWifiDeviceType.GizDeviceNormal;
        GizWifiDeviceNetStatus netStatus = GizWifiDeviceNetStatus.GizDeviceOnline;
        boolean lan;
        Map<String, Object> data = new HashMap<>();
        Map<String, GizDeviceSharingUserRole> bindings = new HashMap<>();
        List<DeviceSeed> subDevices = new ArrayList<>();
        List<DeviceSeed> waiting = new ArrayList<>();
    }

    /** The seed file's shape. */
    static class Seed {
        List<User> users = new ArrayList<>();
        List<DeviceSeed> devices = new ArrayList<>();
        List<DeviceSeed> onboarding = new ArrayList<>();
    }

    private static GizCloud instance;
    private static final Handler main = new Handler(Looper.getMainLooper());

    public final Map<String, User> users = new HashMap<>();
    public final Map<String, User> tokens = new HashMap<>();
    public final Map<String, String> codes = new HashMap<>();
    public final List<String> feedbacks = new ArrayList<>();
    public final Map<String, GizWifiDevice> devices = new LinkedHashMap<>();
    /** uid → did → that user's role on the device. */
    public final Map<String, Map<String, GizDeviceSharingUserRole>> bindings = new HashMap<>();
    /** Every sharing made, its id being its place in the list plus one. */
    public final List<Sharing> sharings = new ArrayList<>();
    /** did → that device's schedulers, in the order they were made; ids count up from 1. */
    public final Map<String, List<GizDeviceScheduler>> schedulers = new HashMap<>();
    int schedulerIds;
    /** The signed-in user. */
    public User current;
    /** Devices waiting to be put on Wi-Fi (set-up mode), bound to no one; the first is found first. */
    public final List<GizWifiDevice> onboarding = new ArrayList<>();
    /** The answer of the set-up running now; null when none runs. */
    Runnable running;

    public static synchronized GizCloud get() {
        if (instance == null) {
            instance = new GizCloud();
        }
        return instance;
    }

    private GizCloud() {
        try (Reader reader = new InputStreamReader(GizCloud.class.getResourceAsStream("/gizwits.json"), "UTF-8")) {
            Seed seed = new Gson().fromJson(reader, Seed.class);
            for (User user : seed.users) {
                user.info.setPhone(user.phone);
                users.put(user.phone, user);
            }
            for (DeviceSeed device : seed.devices) {
                add(device);
            }
            for (DeviceSeed device : seed.onboarding) {
                onboarding.add(add(device));
            }
        } catch (Exception e) {
            throw new IllegalStateException("gizwits.json", e);
        }
    }

    private GizWifiDevice add(DeviceSeed seed) {
        GizWifiDevice device = seed.type == GizWifiDeviceType.GizDeviceCenterControl
                ? new GizWifiCentralControlDevice() : new GizWifiDevice();
        device.did = seed.did;
        device.mac = seed.mac;
        device.productKey = seed.productKey;
        device.productName = seed.productName;
        device.alias = seed.alias;
        device.type = seed.type;
        device.netStatus = seed.netStatus;
        device.lan = seed.lan;
        for (Map.Entry<String, Object> point : seed.data.entrySet()) {
            Object value = point.getValue();
            // JSON numbers arrive as doubles; data points are ints
            device.data.put(point.getKey(), value instanceof Double ? ((Double) value).intValue() : value);
        }
        devices.put(device.did, device);
        for (Map.Entry<String, GizDeviceSharingUserRole> binding : seed.bindings.entrySet()) {
            bind(binding.getKey(), device.did, binding.getValue());
        }
        for (DeviceSeed sub : seed.subDevices) {
            ((GizWifiCentralControlDevice) device).subDevices.add(add(sub));
        }
        for (DeviceSeed sub : seed.waiting) {
            ((GizWifiCentralControlDevice) device).waiting.add(add(sub));
        }
        return device;
    }

    void bind(String uid, String did, GizDeviceSharingUserRole role) {
        Map<String, GizDeviceSharingUserRole> bound = bindings.get(uid);
        if (bound == null) {
            bound = new LinkedHashMap<>();
            bindings.put(uid, bound);
        }
        bound.put(did, role);
    }

    /** The devices bound to a user, in the order they were bound. */
    List<GizWifiDevice> boundDevices(String uid) {
        List<GizWifiDevice> list = new ArrayList<>();
        Map<String, GizDeviceSharingUserRole> bound = bindings.get(uid);
        if (bound != null) {
            for (String did : bound.keySet()) {
                list.add(devices.get(did));
            }
        }
        return list;
    }

    /** A new model from the seed, as when the app's process starts. */
    static synchronized void start() {
        instance = new GizCloud();
    }

    static void post(Runnable answer) {
        main.post(answer);
    }

    static void post(Runnable answer, long delayMillis) {
        main.postDelayed(answer, delayMillis);
    }

    static void cancel(Runnable answer) {
        main.removeCallbacks(answer);
    }

    /** The device on the network with that MAC and product key; null when none. */
    GizWifiDevice byMac(String mac, String productKey) {
        for (GizWifiDevice device : devices.values()) {
            if (device.mac.equals(mac) && device.productKey.equals(productKey) && !onboarding.contains(device)) {
                return device;
            }
        }
        return null;
    }

    User byToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    String login(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        current = user;
        return token;
    }
}
