/*
 * Drives the gateway control screen and the sub-device screen under Robolectric, and checks them
 * against the device data held by GizCloud.get(). Each test opens a screen through open(), which
 * stores it in the activity field so that list(), rowText() and click() act on that screen. After
 * every user action idle() runs before anything is asserted. Rows are read from the laid-out
 * ListView, where the gateway's sub-devices come first and the add footer comes last. Effects are
 * checked in each device's data map, which is keyed by attribute name.
 */
package com.eldanor.home.view.activity;

import static com.eldanor.home.TestSupport.await;
import static com.eldanor.home.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.eldanor.home.R;
import com.eldanor.home.view.widget.holocolorpicker.SaturationBar;
import com.gizwits.gizwifisdk.api.GizCloud;
import com.gizwits.gizwifisdk.api.GizWifiCentralControlDevice;
import com.gizwits.gizwifisdk.api.GizWifiDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ControlActivityTest {

    /**
     * The screen the helpers act on; open() sets it, and the add test points it at the AddActivity
     * by hand so click() reaches that screen.
     */
    private Activity activity;

    /**
     * Looks up the gateway by its did in the shared device map; the cast throws ClassCastException
     * if that entry is not a central control device.
     */
    private static GizWifiCentralControlDevice gateway() {
        return (GizWifiCentralControlDevice) GizCloud.get().devices.get("did_gateway");
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist on return;
     * the device travels in the "key_device" extra that both screens read.
     */
    private <T extends Activity> T open(Class<T> type, GizWifiDevice device) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("key_device", device);
        activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return type.cast(activity);
    }

    private ListView list() {
        ListView list = activity.findViewById(R.id.lv_device_control);
        // Measuring and laying out make the list create its row views, and without them getChildAt
        // returns null. The 4000-pixel height lets every row, footer included, fit on screen, so a
        // child index equals the row position.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /**
     * Lays the list out again on every call, so it reads the rows as they stand after the latest
     * change.
     */
    private String rowText(int row, int id) {
        return ((TextView) list().getChildAt(row).findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void theGatewayListsItsSubDevicesWithStatusAndRefreshes() throws Exception {
        open(ControlActivity.class, gateway());
        assertEquals(5 + 1, list().getCount()); // five sub-devices and the footer
        assertEquals("Zigbee Light", rowText(0, R.id.tv_name_device));
        assertEquals(activity.getString(R.string.home_status_remote), rowText(0, R.id.tv_tip_device));
        assertTrue(list().getChildAt(0).findViewById(R.id.iv_switcher_device).isEnabled());

        // The refresh listener sits in SwipeRefreshLayout's private mListener field, so it is read
        // by reflection and called the way a pull-down would call it.
        SwipeRefreshLayout refresh = activity.findViewById(R.id.srl_refresh_control);
        // Turning refreshing on first means the later assertFalse shows that the activity itself
        // turned the spinner off.
        refresh.setRefreshing(true);
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(refresh)).onRefresh();
        idle();
        assertFalse(refresh.isRefreshing());
        // A refresh keeps the five sub-device rows and the footer.
        assertEquals(6, list().getCount());

        // Row 2 holds the 200K switch; assertSame requires that the very object from the device
        // map is passed on, not a copy.
        list().performItemClick(list().getChildAt(2), 2, 2);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubActivity.class.getName(), started.getComponent().getClassName());
        assertSame(GizCloud.get().devices.get("did_zswitch_200k"), started.getParcelableExtra("key_device"));
    }

    @Test
    public void aDeviceOfAnotherProductClosesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ControlActivity.class)
                .putExtra("key_device", GizCloud.get().devices.get("did_light"));
        // The controller is kept so the screen can be paused, stopped and destroyed after it
        // finishes itself during setup.
        ActivityController<ControlActivity> screen = Robolectric.buildActivity(ControlActivity.class, intent).setup();
        idle();
        // did_light is not a gateway, so the control screen refuses it and finishes.
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
    }

    @Test
    public void aSubDeviceTogglesFromItsRow() {
        open(ControlActivity.class, gateway());
        // Row 1 holds did_zswitch_100k, and its switcher turns that device's channel SW_1 on.
        list().getChildAt(1).findViewById(R.id.iv_switcher_device).performClick();
        idle();
        assertEquals(true, GizCloud.get().devices.get("did_zswitch_100k").data.get("SW_1"));
    }

    @Test
    public void aZigbeeLightSwitchesAndTakesAColour() {
        open(SubActivity.class, GizCloud.get().devices.get("did_zlight"));
        Map<String, Object> state = GizCloud.get().devices.get("did_zlight").data;
        click(R.id.iv_switch_zlight);
        assertEquals(true, state.get("on_off"));
        assertEquals(activity.getString(R.string.light_tip_on),
                ((TextView) activity.findViewById(R.id.tv_status_zlight)).getText().toString());
        // Opens the colour panel that holds the saturation bar.
        click(R.id.tv_color_zlight);
        SaturationBar bar = activity.findViewById(R.id.sb_saturation_zlight);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, one third across and halfway down, make a tap on the
        // bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 3f, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() / 3f, bar.getHeight() / 2f, 0));
        idle();
        // The bar's colour is packed as ARGB; for example 0xFF336699 gives blue 0x99 = 153 and red
        // 0x33 = 51. Green is not checked.
        assertEquals(bar.getColor() & 0xFF, state.get("blue"));
        assertEquals((bar.getColor() >> 16) & 0xFF, state.get("red"));
    }

    @Test
    public void aZigbeeSwitchOfEachChannelCountSwitchesPerChannelAndAll() {
        // Index n - 1 holds the switch with n channels, so round n expects n channel rows and
        // checks SW_1 to SW_n.
        String[] switches = {"did_zswitch_100k", "did_zswitch_200k", "did_zswitch_300k", "did_zswitch_400k"};
        for (int n = 1; n <= switches.length; n++) {
            open(SubActivity.class, GizCloud.get().devices.get(switches[n - 1]));
            Map<String, Object> state = GizCloud.get().devices.get(switches[n - 1]).data;
            RecyclerView channels = activity.findViewById(R.id.rv_switch_zswitch);
            channels.measure(0, 0);
            // Laying out makes the RecyclerView create its channel rows, so getChildCount counts
            // them.
            channels.layout(0, 0, 480, 2000);
            assertEquals(n, channels.getChildCount());
            ((ViewGroup) channels.getChildAt(n - 1)).findViewById(R.id.iv_icon_switch).performClick();
            idle();
            assertEquals(switches[n - 1], true, state.get("SW_" + n));
            click(R.id.tv_on_zswitch);
            for (int i = 1; i <= n; i++) assertEquals(true, state.get("SW_" + i));
            click(R.id.tv_off_zswitch);
            for (int i = 1; i <= n; i++) assertEquals(false, state.get("SW_" + i));
        }
    }

    @Test
    public void addingSubDevicesCountsThoseThatJoinedAndListsThem() throws InterruptedException {
        gateway().setSubscribe("", true); // as the home list subscribes it
        open(ControlActivity.class, gateway());
        // Row 5 is the footer that follows the five sub-devices; clicking it starts AddActivity
        // for this gateway.
        list().getChildAt(5).performClick(); // the footer
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddActivity.class.getName(), started.getComponent().getClassName());
        // AddActivity is built from the started intent so it gets the same extras.
        AddActivity add = Robolectric.buildActivity(AddActivity.class, started).setup().get();
        activity = add;
        idle();
        click(R.id.btn_complete_add1);
        TextView tip = add.findViewById(R.id.tv_tip_add2);
        String searching = tip.getText().toString();
        // await polls until the tip moves off the text it showed when the search began.
        await(() -> !tip.getText().toString().equals(searching)); // the countdown's own thread
        // Seven is the five sub-devices plus the two that joined; both the tip and the gateway's
        // own list must show that count.
        assertEquals(String.format(add.getString(R.string.group_add_tip), 7),
                tip.getText().toString());
        assertEquals(7, gateway().getSubDeviceList().size());
        click(R.id.btn_complete_add2);
        assertTrue(add.isFinishing());

        // A fresh control screen must list the seven sub-devices plus the footer.
        open(ControlActivity.class, gateway());
        assertEquals(7 + 1, list().getCount());
    }

    @Test
    public void aSubDeviceReplyAfterTheAddScreenClosesIsDropped() throws InterruptedException {
        gateway().setSubscribe("", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddActivity.class).putExtra("key_device", gateway());
        ActivityController<AddActivity> add = Robolectric.buildActivity(AddActivity.class, intent).setup();
        activity = add.get();
        idle();
        click(R.id.btn_complete_add1);
        TextView tip = activity.findViewById(R.id.tv_tip_add2);
        String searching = tip.getText().toString();
        await(() -> !tip.getText().toString().equals(searching));
        add.pause().stop().destroy();
        gateway().deleteSubDevice(gateway().getSubDeviceList().get(0)); // the gateway's list changes later
        idle();
    }

    @Test
    public void aLongPressMenuDeletesASubDeviceUpToTheLast() {
        open(ControlActivity.class, gateway());
        deleteFirstRow();
        // After one delete, four sub-devices remain and the 100K switch moves up to row 0.
        assertEquals(4, gateway().getSubDeviceList().size());
        assertEquals(4 + 1, list().getCount());
        assertEquals("Zigbee Switch 100K", rowText(0, R.id.tv_name_device));
        // The loop ends once the gateway's list is empty, so the last sub-device is deleted too.
        while (!gateway().getSubDeviceList().isEmpty()) {
            deleteFirstRow();
        }
        assertEquals(1, list().getCount()); // the footer alone
    }

    private void deleteFirstRow() {
        ListView list = list();
        // Calls the long-press listener directly for row 0. The menu it opens is read as the
        // application's latest popup window, and that menu's first item deletes.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        ((ViewGroup) menu.getContentView()).getChildAt(0).performClick();
        idle();
    }
}
