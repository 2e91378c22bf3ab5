/*
 * Drives ConfigActivity's three steps under Robolectric. Shadows set the Wi-Fi name, network, GPS
 * provider and granted permissions before the activity is built, then helpers press buttons and
 * run the main looper so posted work is done before each assertion. openStep2 and openStep3 build
 * on openStep1, each reaching one step further, and the tests check pages, toasts, dialogs, saved
 * preferences and the bindings recorded in GizCloud.get().
 */
package com.eldanor.home.view.activity;

import static com.eldanor.home.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.eldanor.home.R;
import com.eldanor.home.TestSupport;
import com.eldanor.home.app.AppContext;
import com.eldanor.home.view.fragment.Config1Fragment;
import com.eldanor.home.view.fragment.Config2Fragment;
import com.eldanor.home.view.fragment.Config3Fragment;
import com.eldanor.home.view.fragment.HelperFragment;
import com.gizwits.gizwifisdk.api.GizCloud;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizDeviceSharingUserRole;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfigActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openStep1; click, page and text use it, so a test must open a step first.
     */
    private ConfigActivity activity;

    private void location(boolean on) {
        // Only the GPS provider is changed, the one step 1 is tested against.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs the fragment changes, toasts and dialogs the click posted.
        idle();
    }

    private Fragment page() {
        // The current step is whichever fragment fills fl_container_config.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container_config);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void openStep1() {
        activity = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        idle();
    }

    /** Phone on Wi-Fi "HomeNet", location on and allowed: confirm on step 1. */
    private void openStep2() {
        // Connection info and network state are both set before the activity is built, so step 2
        // shows the SSID HomeNet.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        location(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        openStep1();
        click(R.id.btn_confirm_config);
    }

    private void openStep3(String pass) {
        openStep2();
        ((TextView) activity.findViewById(R.id.et_pass_config2)).setText(pass);
        click(R.id.btn_next_config2);
    }

    private Dialog failedDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Expects a showing dialog with config_fail_message and returns it so a test can press its
        // buttons.
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.config_fail_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void stepOneLinksTheGuideAndAsksForLocationWhenItIsOff() throws Exception {
        location(false);
        openStep1();
        click(R.id.tv_tip_config);
        // The tip link replaces the page with a HelperFragment showing the bundled step guide.
        assertEquals("file:///android_asset/www/step.html", page().getArguments().getString(HelperFragment.KEY_URL));

        // Back removes the guide so the confirm button is reachable again.
        activity.onBackPressed();
        idle();
        click(R.id.btn_confirm_config);
        assertEquals("未开启GPS无法继续，请立即设置", ShadowToast.getTextOfLatestToast());
        // With GPS off, confirm leaves a toast and starts the location settings screen.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void stepOneAsksForTheLocationPermissionNotTheCamera() {
        location(true);
        // Camera is granted but coarse location is not, so confirm must request the latter and
        // stay on step 1.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        openStep1();
        click(R.id.btn_confirm_config);
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(page() instanceof Config1Fragment);
    }

    @Test
    public void stepTwoShowsTheWifiAndItsRememberedPassword() {
        // Passwords are saved in default preferences under the SSID, which step 2 reads to fill
        // its field.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("HomeNet", "secret").apply();
        openStep2();
        assertTrue(page() instanceof Config2Fragment);
        assertEquals("HomeNet", text(R.id.tv_ssid_config2));
        assertEquals("secret", text(R.id.et_pass_config2));
    }

    @Test
    public void stepTwoRefusesAnEmptyPasswordAndRemembersTheOneGiven() {
        openStep3("");
        assertEquals(app.getString(R.string.config_tip_password), ShadowToast.getTextOfLatestToast());
        assertTrue(page() instanceof Config2Fragment);

        ((TextView) activity.findViewById(R.id.et_pass_config2)).setText("hunter22");
        // A non-empty password moves on to step 3 and is saved under the SSID.
        click(R.id.btn_next_config2);
        assertTrue(page() instanceof Config3Fragment);
        assertEquals("hunter22", PreferenceManager.getDefaultSharedPreferences(app).getString("HomeNet", null));
    }

    @Test
    public void stepThreeBindsTheDeviceFoundAndRenamesIt() {
        // signIn stores the uid and token that binding needs; without it binding fails, as the
        // last test shows.
        TestSupport.signIn();
        openStep3("hunter22");
        int main = app.getColor(R.color.main);
        // The find, register and init labels all turn the main color once each stage passes.
        assertEquals(main, ((TextView) activity.findViewById(R.id.tv_find_config3)).getCurrentTextColor());
        assertEquals(main, ((TextView) activity.findViewById(R.id.tv_register_config3)).getCurrentTextColor());
        assertEquals(main, ((TextView) activity.findViewById(R.id.tv_init_config3)).getCurrentTextColor());

        Dialog rename = ShadowDialog.getLatestDialog();
        TextView name = rename.findViewById(R.id.et_name_config);
        // The rename dialog offers Light as the name; saving finishes the activity.
        assertEquals("Light", name.getText().toString());
        name.setText("Kitchen light");
        rename.findViewById(R.id.btn_save_config).performClick();
        idle();
        assertTrue(activity.isFinishing());

        final List<GizWifiDevice> bound = new ArrayList<>();
        // Reads the bound devices back through the SDK listener; the newest binding is the last
        // entry.
        GizWifiSDK.sharedInstance().setListener(new GizWifiSDKListener() {
            @Override
            public void didDiscovered(GizWifiErrorCode result, List<GizWifiDevice> deviceList) {
                bound.addAll(deviceList);
            }
        });
        GizWifiSDK.sharedInstance().getBoundDevices(AppContext.getInstance().uid, AppContext.getInstance().token);
        idle();
        GizWifiDevice device = bound.get(bound.size() - 1);
        assertEquals("did_light_new", device.getDid());
        assertEquals("Kitchen light", device.getAlias());
        assertEquals(GizDeviceSharingUserRole.GizDeviceSharingOwner, device.getSharingRole());
        assertTrue(device.isSubscribed());
    }

    @Test
    public void withNoDeviceWaitingTheCountdownEndsInTheFailureDialog() {
        TestSupport.signIn();
        // With onboarding emptied, no device is found and the countdown runs out.
        GizCloud.get().onboarding.clear();
        openStep3("hunter22");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second in, the counter reads 59 S, so it starts at 60 and drops one per second; no
        // dialog yet.
        assertEquals("59 S", text(R.id.tv_count_config3));
        assertNull(ShadowDialog.getLatestDialog());

        // Sixty more seconds pass the end; button1 is the dialog's positive button, which stops
        // the point animation and finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        failedDialog().findViewById(android.R.id.button1).performClick();
        idle();
        assertNull(activity.findViewById(R.id.iv_point_config3).getAnimation());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNoOneSignedInBindingFails() {
        openStep3("hunter22");
        failedDialog();
        // Without a sign-in nothing is bound to did_light_new under u1.
        assertNull(GizCloud.get().bindings.get("u1").get("did_light_new"));
    }
}
