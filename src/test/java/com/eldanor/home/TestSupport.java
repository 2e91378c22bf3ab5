package com.eldanor.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldanor.home.app.AppContext;
import com.gizwits.gizwifisdk.api.GizCloud;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;

import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** What the screens' tests share: a signed-in account, the stand-in server, waiting for answers. */
public final class TestSupport {

    public static final String PHONE = "13800000001";

    private TestSupport() {}

    /** Signs the seeded account in as LoginFragment does: uid and token from the SDK's answer. */
    public static GizCloud.User signIn() {
        GizCloud.User user = GizCloud.get().users.get(PHONE);
        GizWifiSDK.sharedInstance().setListener(new GizWifiSDKListener() {
            @Override
            public void didUserLogin(GizWifiErrorCode result, String uid, String token) {
                AppContext.getInstance().uid = uid;
                AppContext.getInstance().token = token;
            }
        });
        GizWifiSDK.sharedInstance().userLogin(PHONE, user.password);
        idle();
        return user;
    }

    /** The stand-in server at the port of the app's base_url setting. */
    public static StubServer startServer() throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        return new StubServer(URI.create(url).getPort()).start();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds (HTTP answers come from other threads); 5 s at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }
}
