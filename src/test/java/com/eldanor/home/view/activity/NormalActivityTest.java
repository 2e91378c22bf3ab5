/*
 * Robolectric tests of NormalActivity, the control screen for one device, run against the devices
 * of the stub GizCloud. open() starts the screen with the device object as the KEY_DEVICE extra
 * and returns that device's data map. The tests read that map after each tap to see what the
 * screen wrote to the device. Of the helpers, touch sends a down, move and up at one point, row
 * lays out a RecyclerView so that its children exist, and field reads a private number of the
 * colour picker by reflection. A test may call open() more than once; activity then refers to the
 * latest screen.
 */
package com.eldanor.home.view.activity;

import static com.eldanor.home.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldanor.home.R;
import com.eldanor.home.view.widget.holocolorpicker.ColorPicker;
import com.eldanor.home.view.widget.holocolorpicker.SaturationBar;
import com.gizwits.gizwifisdk.api.GizCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NormalActivityTest {

    /**
     * The screen from the latest open(); every helper acts on it.
     */
    private NormalActivity activity;

    /** NormalActivity as a tap on the home row starts it. */
    private Map<String, Object> open(String did) {
        // Passes the stub device object itself, so the screen and the test work on the same
        // device.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NormalActivity.class)
                .putExtra(NormalActivity.KEY_DEVICE, GizCloud.get().devices.get(did));
        activity = Robolectric.buildActivity(NormalActivity.class, intent).setup().get();
        idle();
        // Returns the device's own data map, so values the screen writes later can be seen through
        // it.
        return GizCloud.get().devices.get(did).data;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int icon(int id) {
        // getCreatedFromResId gives the drawable's resource id, so icons are compared with
        // R.drawable ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void touch(View view, float x, float y) {
        // All three events share one down time and event time, giving a tap at (x, y) with a move
        // in place.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        idle();
    }

    /** Row i of a RecyclerView on screen. */
    private View row(int id, int i) {
        RecyclerView list = activity.findViewById(id);
        // An unlaid RecyclerView has no child views; measure(0, 0) with unspecified specs, then a
        // 480 by 2000 layout, binds the rows so getChildAt finds them.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(i);
    }

    private static int field(Object view, String name) throws Exception {
        // The field is looked up on the library's ColorPicker while the app's picker is passed in,
        // so field.get works only because that widget extends the library class.
        Field field = com.larswerkman.holocolorpicker.ColorPicker.class.getDeclaredField(name);
        field.setAccessible(true);
        return ((Number) field.get(view)).intValue();
    }

    @Test
    public void eachDeviceTurnsOnAndOffAndTheScreenFollows() {
        // Each row holds the device id, the data key of its switch, the switch view id, the tip or
        // status view id, the on text, the off text and the on icon.
        Object[][] screens = {
                {"did_light", "on_off", R.id.iv_switch_light, R.id.tv_status_light, R.string.action_light_on, R.string.action_light_off, R.drawable.icon_switch_on_light},
                {"did_strip", "on_off", R.id.iv_switch_strip, R.id.tv_status_strip, R.string.action_light_on, R.string.action_light_off, R.drawable.icon_switch_on_light},
                {"did_wall_light", "on_off", R.id.iv_switch_light_wall, R.id.tv_status_light_wall, R.string.action_light_on, R.string.action_light_off, R.drawable.icon_switch_on_light},
                {"did_socket_100a", "OnOff", R.id.iv_switch_socket_100b, R.id.tv_tip_socket_100b, R.string.socket_tip_on, R.string.socket_tip_off, R.drawable.icon_switch_on_socket},
                {"did_socket_100b", "ALL_OnOff", R.id.iv_switch_socket_100b, R.id.tv_tip_socket_100b, R.string.socket_tip_on, R.string.socket_tip_off, R.drawable.icon_switch_on_socket},
                {"did_socket_100c", "switch", R.id.iv_switch_socket_100c, R.id.tv_tip_socket_100c, R.string.socket_tip_on, R.string.socket_tip_off, R.drawable.icon_switch_on_socket},
                {"did_socket_200q", "OnOff", R.id.iv_switch_socket_200q, R.id.tv_tip_socket_200q, R.string.socket_tip_on, R.string.socket_tip_off, R.drawable.icon_switch_on_socket},
                {"did_watering", "OnOff", R.id.iv_switch_watering, R.id.tv_tip_watering, R.string.watering_tip_on, R.string.watering_tip_off, R.drawable.icon_switch_on_socket},
        };
        for (Object[] s : screens) {
            Map<String, Object> state = open((String) s[0]);
            int switchId = (int) s[2], tipId = (int) s[3];
            // Each device starts off, so the tip shows the off text before the first tap.
            assertEquals(activity.getString((int) s[5]), text(tipId));
            click(switchId);
            // The did is the failure message, so a failing row names its device.
            assertEquals((String) s[0], true, state.get(s[1]));
            assertEquals(activity.getString((int) s[4]), text(tipId));
            // Only the on icon is checked, by resource id.
            assertEquals((String) s[0], (int) s[6], icon(switchId));
            // A second tap turns it off and restores the off text.
            click(switchId);
            assertEquals(false, state.get(s[1]));
            assertEquals(activity.getString((int) s[5]), text(tipId));
        }
    }

    @Test
    public void aLightTakesItsColourFromThePickerAndBarsAndItsModeFromTheGrid() throws Exception {
        Map<String, Object> state = open("did_light");
        // The colour page opens from tv_color_light.
        click(R.id.tv_color_light);
        ColorPicker picker = activity.findViewById(R.id.cp_picker_light);
        // a tap on the wheel's right edge picks the colour at angle 0
        float centre = field(picker, "mTranslationOffset");
        touch(picker, centre + field(picker, "mColorWheelRadius"), centre);
        // Blue is the low byte and red is bits 16 to 23 of the ARGB colour: 0xFFFF8000 gives red
        // 255 and blue 0.
        assertEquals(picker.getColor() & 0xFF, state.get("blue"));
        assertEquals((picker.getColor() >> 16) & 0xFF, state.get("red"));
        // ORing in 0xFF000000 sets both alphas, so the old centre colour must match the picked
        // colour in RGB only.
        assertEquals(picker.getColor() | 0xFF000000, picker.getOldCenterColor() | 0xFF000000);

        SaturationBar bar = activity.findViewById(R.id.sb_saturation_light);
        // A touch a quarter of the way along the saturation bar and halfway down changes the
        // colour; its green byte, bits 8 to 15, must reach the device.
        touch(bar, bar.getWidth() / 4f, bar.getHeight() / 2f);
        assertEquals((bar.getColor() >> 8) & 0xFF, state.get("green"));

        // Back from the colour page to the mode grid, where row 3 sets melody to 3.
        click(R.id.iv_color_back_light);
        click(R.id.tv_mode_light);
        row(R.id.rv_mode_light, 3).performClick();
        idle();
        assertEquals(3, state.get("melody"));
    }

    @Test
    public void thePanelLightsSegmentAndBarsWriteItsTonesAndLevels() {
        Map<String, Object> state = open("did_panel_light");
        // Switching the panel on enables the temperature bar; the left segment sets cool_tone and
        // enables the cool bar, and the right one sets warm_tone.
        click(R.id.iv_switch_light_panel);
        assertEquals(true, state.get("switch"));
        assertTrue(activity.findViewById(R.id.sb_temperature_light_panel).isEnabled());
        click(R.id.tv_left_segment);
        assertEquals(true, state.get("cool_tone"));
        assertTrue(activity.findViewById(R.id.sb_cool_light_panel).isEnabled());
        click(R.id.tv_right_segment);
        assertEquals(true, state.get("warm_tone"));
        int[][] bars = {{R.id.sb_cool_light_panel, 20}, {R.id.sb_warm_light_panel, 30}, {R.id.sb_temperature_light_panel, 80}};
        for (int[] b : bars) {
            SeekBar bar = activity.findViewById(b[0]);
            bar.setProgress(b[1]);
            // setProgress does not call onStopTrackingTouch, so the test calls the listener
            // Robolectric kept, as a finished drag would.
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
            idle();
        }
        assertEquals(20, state.get("cool_lum"));
        assertEquals(30, state.get("warm_lum"));
        assertEquals(80, state.get("color_temperature"));
        // After the write the temperature bar still shows 80.
        assertEquals(80, ((SeekBar) activity.findViewById(R.id.sb_temperature_light_panel)).getProgress());
    }

    @Test
    public void eachOutletAndChannelSwitchesAloneAndAllTogether() {
        Map<String, Object> state = open("did_socket_201b");
        // Outlet keys in RecyclerView order: row i switches outlets[i].
        String[] outlets = {"USBOnOff", "OnOff1", "OnOff2", "OnOff3", "OnOff4"};
        for (int i = 0; i < outlets.length; i++) {
            row(R.id.rv_socket_socket, i).findViewById(R.id.iv_switch_socket).performClick();
            idle();
            assertEquals(outlets[i], true, state.get(outlets[i]));
        }
        // All off, then all on, must set all five keys.
        click(R.id.btn_all_off_socket);
        for (String outlet : outlets) assertEquals(false, state.get(outlet));
        click(R.id.btn_all_on_socket);
        for (String outlet : outlets) assertEquals(true, state.get(outlet));

        state = open("did_switch_200k");
        // Row 1 is the second channel, SW_2; tapping its icon leaves SW_1 off.
        ViewGroup channel = (ViewGroup) row(R.id.rv_switch_switch, 1);
        channel.findViewById(R.id.iv_icon_switch).performClick();
        idle();
        assertEquals(true, state.get("SW_2"));
        assertEquals(false, state.get("SW_1"));
        // Fetches the row again after the tap and expects its icon to be the selected-on drawable.
        assertEquals(R.drawable.icon_switch_light_on_select, shadowOf(((ImageView) row(R.id.rv_switch_switch, 1)
                .findViewById(R.id.iv_icon_switch)).getDrawable()).getCreatedFromResId());
        // The on button sets SW_1, and the off button clears both channels.
        click(R.id.tv_on_switch);
        assertEquals(true, state.get("SW_1"));
        click(R.id.tv_off_switch);
        assertEquals(false, state.get("SW_1"));
        assertEquals(false, state.get("SW_2"));
    }

    @Test
    public void theOutletsScreenHearsNoReportOnceClosed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NormalActivity.class)
                .putExtra(NormalActivity.KEY_DEVICE, GizCloud.get().devices.get("did_socket_201b"));
        // Runs the screen's whole life to destroy before the device reports; the test has no
        // assert and passes only if the later report raises nothing.
        Robolectric.buildActivity(NormalActivity.class, intent).setup().pause().stop().destroy();
        GizCloud.get().devices.get("did_socket_201b").getDeviceStatus(null); // the device reports later
        idle();
    }

    @Test
    public void wateringsModeScreenPicksAMode() {
        Map<String, Object> state = open("did_watering");
        click(R.id.tv_mode_watering);
        ListView modes = activity.findViewById(R.id.lv_choice_option_mode);
        // Lays the ListView out so its rows exist as children.
        modes.measure(0, 0);
        modes.layout(0, 0, 480, 2000);
        // Position 2 picks the third option, stored as Mode 2; only that row shows its check mark.
        modes.performItemClick(modes.getChildAt(2), 2, 2);
        idle();
        assertEquals(2, state.get("Mode"));
        assertEquals(View.VISIBLE, modes.getChildAt(2).findViewById(R.id.iv_select_choice).getVisibility());
        assertFalse(modes.getChildAt(0).findViewById(R.id.iv_select_choice).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theMoreIconShowsTheDevicesDetails() {
        open("did_light");
        // getRightView is the title bar's more icon, which opens the details list.
        activity.getTitleBar().getRightView().performClick();
        idle();
        ListView items = activity.findViewById(R.id.lv_item_detail);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Builds each row from the adapter rather than the laid-out list, so every item is
            // read; the texts are joined with '|'.
            View row = items.getAdapter().getView(i, null, items);
            shown.append(((TextView) row.findViewById(R.id.tv_content_item)).getText()).append('|');
        }
        // The name appears twice, then the other values the stub holds for did_light, and last the
        // home_status_local string.
        assertEquals("Living room light|Living room light|Light|did_light|ACCF23000001|"
                + activity.getString(R.string.home_status_local) + "|", shown.toString());
    }

    @Test
    public void anOfflineDeviceShowsTheMask() {
        // The offline stub device makes the mask view show, and an online one hides it.
        open("did_light_offline");
        assertEquals(View.VISIBLE, activity.getMaskView().getVisibility());
        open("did_light");
        assertEquals(View.GONE, activity.getMaskView().getVisibility());
    }
}
