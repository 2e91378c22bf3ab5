/*
 * Tests the home tab's device list under Robolectric, backed by a stub server and GizCloud's
 * in-memory bindings and device data. Each test gets a fresh server and a signed-in MainActivity,
 * then drives rows, the long-press menu or the carousel. Each test then checks the list and the
 * cloud state together. The helpers dids, position and row all convert between device indexes and
 * list positions by the same header-view offset. Any change to the headers must keep those three
 * helpers in step.
 */
package com.eldanor.home.view.fragment;

import static com.eldanor.home.TestSupport.await;
import static com.eldanor.home.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.eldanor.home.R;
import com.eldanor.home.TestSupport;
import com.eldanor.home.bean.Device;
import com.eldanor.home.view.activity.MainActivity;
import com.eldanor.home.view.activity.NormalActivity;
import com.eldanor.home.view.activity.WebActivity;
import com.eldanor.home.view.dialog.ShareDialog;
import com.gizwits.gizwifisdk.api.GizCloud;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The device list, the home tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private StubServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * The device list. Its header views take the first positions, so a device's list position is
     * its index plus getHeaderViewsCount().
     */
    private ListView list;

    @Before
    public void open() throws Exception {
        // Each test starts its own server here and stops it in stop, so no server state is shared
        // between tests.
        server = TestSupport.startServer();
        TestSupport.signIn();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        list = main.findViewById(R.id.lv_device_home);
        // getCount counts header views too. Waiting for more than one item keeps tests from
        // reading rows before the device answer has filled the list.
        await(() -> list.getCount() > 1);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listsTheAccountsDevicesWithTheirStatus() {
        // The list must show exactly account u1's bound devices, in the order of the binding map's
        // keys.
        assertEquals(new ArrayList<>(GizCloud.get().bindings.get("u1").keySet()), dids());
        assertEquals("Online (LAN)", tip(row("did_light")));
        assertEquals("Offline", tip(row("did_light_offline")));
    }

    @Test
    public void aRowsSwitchTurnsItsDeviceOnAndTheRowFollowsItsControlScreen() {
        // The row is a fresh adapter view with its listeners wired. Clicking its switch must set
        // on_off in the cloud and also flip the list's own Device.
        row("did_light").findViewById(R.id.iv_switcher_device).performClick();
        idle();
        assertEquals(true, GizCloud.get().devices.get("did_light").data.get("on_off"));
        assertTrue(((Device) list.getItemAtPosition(position("did_light"))).isOn());

        // the row opens the control screen, which turns the light off; back on the list
        list.performItemClick(null, position("did_light"), position("did_light"));
        // Robolectric does not move the lifecycle when another activity starts, so MainActivity is
        // paused and stopped by hand before the control screen is built from the started intent.
        controller.pause().stop();
        ActivityController<NormalActivity> control =
                Robolectric.buildActivity(NormalActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        idle();
        control.get().findViewById(R.id.iv_switch_light).performClick();
        idle();
        // Closing the control screen and restarting MainActivity imitates coming back. The list
        // only shows the light off if it reloads or updates on return.
        control.pause().stop().destroy();
        controller.restart().resume();
        idle();
        assertFalse(((Device) list.getItemAtPosition(position("did_light"))).isOn());
        // Switching from the row again must turn it back on, so the row has to act on the
        // refreshed state rather than a stale one.
        row("did_light").findViewById(R.id.iv_switcher_device).performClick();
        idle();
        assertEquals(true, GizCloud.get().devices.get("did_light").data.get("on_off"));
    }

    @Test
    public void theRowsRemoveTakesTheDeviceOffTheAccountAndTheList() {
        // Remove must unbind the device in the cloud and drop it from the list.
        row("did_socket_100c").findViewById(R.id.ll_remove_device).performClick();
        idle();
        assertFalse(GizCloud.get().bindings.get("u1").containsKey("did_socket_100c"));
        assertFalse(dids().contains("did_socket_100c"));
    }

    @Test
    public void aLongPressOffersToRemove() {
        int position = position("did_watering");
        // The long-click listener is called directly with a null view. Its menu is read as the
        // application's latest popup window.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        View menu = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
        ArrayList<View> items = new ArrayList<>();
        // The delete entry is found by its text, so the test does not depend on the menu's layout.
        menu.findViewsWithText(items, main.getString(R.string.home_device_delete), View.FIND_VIEWS_WITH_TEXT);
        items.get(0).performClick();
        idle();
        assertFalse(GizCloud.get().bindings.get("u1").containsKey("did_watering"));
        assertFalse(dids().contains("did_watering"));
    }

    @Test
    public void onlyAnOwnerMayShareFromTheRow() {
        row("did_switch_200k").findViewById(R.id.ll_share_device).performClick(); // a guest there
        idle();
        // A guest gets the no-permission toast and no ShareDialog. The owner's row then opens one.
        assertEquals(main.getString(R.string.share_no_permission), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        row("did_light").findViewById(R.id.ll_share_device).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }

    @Test
    public void aCarouselTapOpensTheTappedEntry() throws Exception {
        final Banner banner = main.findViewById(R.id.b_banner_header_device);
        final ViewPager pages = (ViewPager) banner.getChildAt(0);
        // The banner adds its pages as entries load. Waiting for more than one child ensures child
        // 1 exists.
        await(() -> pages.getChildCount() > 1);
        pages.getChildAt(1).performClick(); // the second shown entry; a hidden one comes first
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The tapped entry must open WebActivity with its page URL passed under KEY_URL.
        assertEquals("file:///android_asset/www/privacy_policy.html", intent.getStringExtra(WebActivity.KEY_URL));
    }

    /**
     * Device ids of the list's items in display order. The loop starts past the header views so
     * only Device items are cast.
     */
    private List<String> dids() {
        List<String> dids = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
            dids.add(((Device) list.getItemAtPosition(i)).getDevice().getDid());
        }
        return dids;
    }

    private int position(String did) {
        // For example, with one header a device at index 2 sits at position 3. An unknown id gives
        // -1 plus the header count.
        return dids().indexOf(did) + list.getHeaderViewsCount();
    }

    /** The row as the list draws it, with its buttons wired. */
    private View row(String did) {
        // The header offset is taken off again because the wrapped adapter numbers devices from
        // zero.
        int position = position(did) - list.getHeaderViewsCount();
        // Builds a new view on each call rather than reading one from the screen. Its clicks still
        // go through the adapter's listeners, laid out or not.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(position, null, list);
    }

    private static String tip(View row) {
        // The status text under a device, such as Online (LAN) or Offline.
        return ((TextView) row.findViewById(R.id.tv_tip_device)).getText().toString();
    }
}
