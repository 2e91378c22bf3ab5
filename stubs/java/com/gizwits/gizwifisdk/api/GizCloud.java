/* Stand-in for the Gizwits SDK, which no registry serves (see README, "Stand-ins"). */
package com.gizwits.gizwifisdk.api;

import android.os.Handler;
import android.os.Looper;

import com.gizwits.gizwifisdk.enumration.GizDeviceSharingUserRole;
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

    /** The seed file's shape. */
    static class Seed {
        List<User> users = new ArrayList<>();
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
    /** The signed-in user. */
    public User current;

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
        } catch (Exception e) {
            throw new IllegalStateException("gizwits.json", e);
        }
    }

    /** Drops all state: the next get() starts again from the seed. */
    public static synchronized void reset() {
        instance = null;
    }

    static void post(Runnable answer) {
        main.post(answer);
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
