/*
 * Robolectric tests for TimerActivity, the screen that lists a device's timers and adds, edits,
 * switches and deletes them. Each test signs in, seeds timers through
 * GizDeviceSchedulerCenter.createScheduler, opens the screen through TimerActivity.gotoTimer and
 * then taps views, list rows and the title bar's right button. Results are read back from
 * GizCloud.get().schedulers, keyed by device id, and from the rows on screen. The controller is
 * kept so a test can pause and resume the same activity and watch the list reload.
 */
package com.eldanor.home.view.activity;

import static com.eldanor.home.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.eldanor.home.R;
import com.eldanor.home.TestSupport;
import com.eldanor.home.app.AppContext;
import com.eldanor.home.view.fragment.TimerManageFragment;
import com.eldanor.home.view.widget.holocolorpicker.ValueBar;
import com.gizwits.gizwifisdk.api.GizCloud;
import com.gizwits.gizwifisdk.api.GizDeviceScheduler;
import com.gizwits.gizwifisdk.api.GizDeviceSchedulerCenter;
import com.gizwits.gizwifisdk.enumration.GizScheduleWeekday;
import com.gizwits.gizwifisdk.enumration.GizSchedulerType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
public class TimerActivityTest {

    /**
     * Set by open(). A test that calls open() twice works on the second screen from then on.
     */
    private ActivityController<TimerActivity> controller;
    private TimerActivity activity;

    @Before
    public void signIn() {
        // store() reads the uid and token from AppContext, so sign-in has to happen before any
        // timer is stored or the screen opened.
        TestSupport.signIn();
    }

    /** Stores a timer as the app creates one. */
    private static void store(String did, String time, String remark, ConcurrentHashMap<String, Object> attrs,
            GizScheduleWeekday... days) {
        GizDeviceScheduler scheduler = new GizDeviceScheduler();
        scheduler.setTime(time);
        scheduler.setRemark(remark);
        scheduler.setAttrs(attrs);
        // With no days the weekday list is null, not empty. The tests read that as a one-time
        // timer: in listsTheDevicesTimers it shows as loop[0], while Sunday plus Saturday shows as
        // loop[2].
        scheduler.setWeekdays(days.length == 0 ? null : Arrays.asList(days));
        GizDeviceSchedulerCenter.createScheduler(AppContext.getInstance().uid, AppContext.getInstance().token,
                GizCloud.get().devices.get(did), scheduler);
        idle();
    }

    private static ConcurrentHashMap<String, Object> attrs(Object... pairs) {
        ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
        // Reads the arguments as key, value pairs, so attrs("on_off", true, "melody", 2) gives
        // {on_off=true, melody=2}. An odd count throws ArrayIndexOutOfBoundsException at the last
        // key, a non-String key throws ClassCastException, and a null value throws
        // NullPointerException from ConcurrentHashMap.
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    private static List<GizDeviceScheduler> stored(String did) {
        List<GizDeviceScheduler> list = GizCloud.get().schedulers.get(did);
        // A device with no timers has no entry in the map, so an empty list is returned instead of
        // null, and callers can use isEmpty() or size() at once.
        return list == null ? Arrays.<GizDeviceScheduler>asList() : list;
    }

    /** TimerActivity as the device's timer button starts it. */
    private void open(String did) {
        // A plain activity calls gotoTimer, so the test starts TimerActivity with the exact intent
        // the app builds, extras included, taken from that activity's shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        TimerActivity.gotoTimer(from, GizCloud.get().devices.get(did));
        Intent intent = shadowOf(from).getNextStartedActivity();
        controller = Robolectric.buildActivity(TimerActivity.class, intent).setup();
        activity = controller.get();
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The title bar's right button: add, save, or hand the action back. */
    private void save() {
        activity.getTitleBar().getRightView().performClick();
        idle();
    }

    private ListView list(int id) {
        ListView list = activity.findViewById(id);
        // A ListView only has child rows after a layout pass. Measuring and laying it out at 480
        // by 2000 pixels puts the rows on screen, so getChildAt(i) returns a row view and not
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    /** Taps row i of a list on screen (an option, a timer). */
    private void pick(int listId, int i) {
        ListView list = list(listId);
        // performItemClick takes the row view, its position and an id. The position is passed as
        // the id too.
        list.performItemClick(list.getChildAt(i), i, i);
        idle();
    }

    /** Flips the SwitchButton of row i of a list on screen. */
    private void flip(int listId, int row, int switchId) {
        // The tap goes to the switch_parent view inside the SwitchButton found in that row.
        list(listId).getChildAt(row).findViewById(switchId).findViewById(R.id.switch_parent).performClick();
        idle();
    }

    private String row(int row, int id) {
        return ((TextView) list(R.id.lv_timer_timer).getChildAt(row).findViewById(id)).getText().toString();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Builds one event with the same down and event time at (x, y) and no meta state. Tests
        // send ACTION_DOWN and then ACTION_UP at the same point to make a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        idle();
    }

    @Test
    public void listsTheDevicesTimers() {
        store("did_light", "7:30", "wake", attrs("on_off", true));
        // A second timer with no remark. Its row reads timer_on although its action turns the
        // light off, because the status column follows the timer's enabled flag, as
        // switchesATimerOffAndOnFromTheList shows.
        store("did_light", "22:0", null, attrs("on_off", false), GizScheduleWeekday.GizScheduleSunday,
                GizScheduleWeekday.GizScheduleSaturday);
        open("did_light");
        assertEquals(2, list(R.id.lv_timer_timer).getAdapter().getCount());
        assertEquals("7:30", row(0, R.id.tv_time_timer));
        assertEquals("wake", row(0, R.id.tv_remark_timer));
        String[] loop = activity.getResources().getStringArray(R.array.timer_loop);
        assertEquals(loop[0], row(0, R.id.tv_loop_timer));
        assertEquals(loop[2], row(1, R.id.tv_loop_timer));
        assertEquals(activity.getString(R.string.timer_on), row(1, R.id.tv_status_timer));

        // A device with no stored timers shows the empty view in place of rows.
        open("did_socket_100a");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty_timer).getVisibility());
    }

    @Test
    public void addsAOneTimeLightTimerWithSwitchModeAndColour() {
        open("did_light");
        save(); // the title bar's add
        TimePicker picker = activity.findViewById(R.id.tp_picker_timer);
        // Hour and minute are joined without zero padding, the way stored times look ("7:30",
        // "22:0"). The new timer must carry this same text, both stored and in its row.
        String shown = picker.getCurrentHour() + ":" + picker.getCurrentMinute();
        click(R.id.tv_action_timer);
        click(R.id.ll_switch_action_light);
        // Row 1 of the switch options is "on". Each option screen is closed with save(), which
        // hands the choice back to the light action screen.
        pick(R.id.lv_choice_option_switch, 1);
        save();
        click(R.id.ll_mode_action_light);
        // Row 2 of the modes shows as action_light_mode3 and is stored as melody 2. The editor
        // test shows the same offset: melody 5 reads as action_light_mode6.
        pick(R.id.lv_choice_option_mode, 2);
        save();
        click(R.id.ll_color_action_light);
        ValueBar bar = activity.findViewById(R.id.vb_value_option_color);
        // A tap at the middle of the value bar sets a colour. Its red, green and blue parts are
        // stored as three separate attributes.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f, bar.getHeight() / 2f);
        int colour = bar.getColor();
        save();
        assertEquals(activity.getString(R.string.action_on), text(R.id.tv_switch_action_light));
        assertEquals(activity.getString(R.string.action_light_mode3), text(R.id.tv_mode_action_light));
        save(); // ActionLightFragment hands the action back
        // Once an action is handed back, the action field reads action_check. The next save stores
        // the timer.
        assertEquals(activity.getString(R.string.action_check), text(R.id.tv_action_timer));
        save();

        GizDeviceScheduler timer = stored("did_light").get(0);
        assertEquals(shown, timer.getTime());
        // No weekday was picked, so the timer is stored as one-time.
        assertEquals(GizSchedulerType.GizSchedulerOneTime, timer.getSchedulerType());
        assertEquals(attrs("on_off", true, "melody", 2, "red", Color.red(colour), "green", Color.green(colour),
                "blue", Color.blue(colour)), timer.getAttrs());
        assertEquals(shown, row(0, R.id.tv_time_timer));
    }

    @Test
    public void addsAWeeklySocketTimerWithARemark() {
        open("did_socket_100a");
        // With no timers, a tap on the empty view starts a new timer instead of the title bar's
        // add.
        click(R.id.tv_empty_timer);
        click(R.id.tv_mon_week);
        click(R.id.tv_fri_week);
        String[] days = activity.getResources().getStringArray(R.array.timer_weekday);
        // The picked days are joined with ", " in week order: days[1] and days[5] are stored as
        // Monday and Friday below.
        assertEquals(days[1] + ", " + days[5], text(R.id.tv_show_week));
        ((TextView) activity.findViewById(R.id.et_remark_timer)).setText("lamp");
        click(R.id.tv_action_timer);
        // Row 0 of the socket's action list is its on/off switch. One flip stores OnOff as true.
        flip(R.id.lv_action_action_socket, 0, R.id.sb_switch_action_socket);
        // The first save hands the action back and the second stores the timer.
        save();
        save();

        GizDeviceScheduler timer = stored("did_socket_100a").get(0);
        assertEquals(GizSchedulerType.GizSchedulerWeekRepeat, timer.getSchedulerType());
        assertEquals(Arrays.asList(GizScheduleWeekday.GizScheduleMonday, GizScheduleWeekday.GizScheduleFriday),
                timer.getWeekdays());
        assertEquals("lamp", timer.getRemark());
        assertEquals(attrs("OnOff", true), timer.getAttrs());
        assertEquals("lamp", row(0, R.id.tv_remark_timer));
        assertEquals(days[1] + ", " + days[5], row(0, R.id.tv_loop_timer));
    }

    @Test
    public void editsASwitchTimerIntoAOneTimeOne() {
        store("did_switch_200k", "8:0", "old", attrs("SW_1", true, "SW_2", false),
                GizScheduleWeekday.GizScheduleSunday, GizScheduleWeekday.GizScheduleSaturday);
        open("did_switch_200k");
        pick(R.id.lv_timer_timer, 0);
        // The stored Sunday plus Saturday shows as loop[2]. Tapping both days off leaves none
        // picked, so on save the timer becomes one-time. It keeps 8:0 and gets a date in
        // yyyy-MM-dd form.
        assertEquals(activity.getResources().getStringArray(R.array.timer_loop)[2], text(R.id.tv_show_week));
        click(R.id.tv_sun_week);
        click(R.id.tv_sat_week);
        ((TextView) activity.findViewById(R.id.et_remark_timer)).setText("new");
        click(R.id.tv_action_timer);
        // The stored SW_1 true shows as action_on in row 0. Flipping row 1 turns SW_2 from false
        // to true, and SW_1 is kept.
        assertEquals(activity.getString(R.string.action_on),
                ((TextView) list(R.id.lv_action_action_switch).getChildAt(0).findViewById(R.id.tv_action_action_socket)).getText());
        flip(R.id.lv_action_action_switch, 1, R.id.sb_switch_action_socket);
        save();
        save();

        GizDeviceScheduler timer = stored("did_switch_200k").get(0);
        assertEquals(GizSchedulerType.GizSchedulerOneTime, timer.getSchedulerType());
        assertNull(timer.getWeekdays());
        assertEquals("8:0", timer.getTime());
        assertTrue(timer.getDate().matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals(attrs("SW_1", true, "SW_2", true), timer.getAttrs());
        // Saving an edited timer shows app_update_success, and the list row takes the new remark.
        assertEquals(activity.getString(R.string.app_update_success), ShadowToast.getTextOfLatestToast());
        assertEquals("new", row(0, R.id.tv_remark_timer));
    }

    @Test
    public void switchesATimerOffAndOnFromTheList() {
        store("did_socket_100a", "6:15", null, attrs("OnOff", true));
        open("did_socket_100a");
        // Each flip changes the stored timer's enabled flag and its status text together. Flipping
        // twice brings both back.
        flip(R.id.lv_timer_timer, 0, R.id.sb_switch_timer);
        assertFalse(stored("did_socket_100a").get(0).getEnabled());
        assertEquals(activity.getString(R.string.timer_off), row(0, R.id.tv_status_timer));
        flip(R.id.lv_timer_timer, 0, R.id.sb_switch_timer);
        assertTrue(stored("did_socket_100a").get(0).getEnabled());
        assertEquals(activity.getString(R.string.timer_on), row(0, R.id.tv_status_timer));
    }

    @Test
    public void deletesATimerAndShowsTheLastGoneElsewhere() {
        store("did_light", "7:30", "first", attrs("on_off", true));
        store("did_light", "9:45", "second", attrs("on_off", false));
        open("did_light");
        // Picking row 0 opens the 7:30 timer's editor. Delete removes only that timer, and the
        // list shrinks to the 9:45 one.
        pick(R.id.lv_timer_timer, 0);
        click(R.id.tv_delete_timer);
        assertEquals(1, stored("did_light").size());
        assertEquals("second", stored("did_light").get(0).getRemark());
        assertEquals(1, list(R.id.lv_timer_timer).getAdapter().getCount());
        assertEquals("9:45", row(0, R.id.tv_time_timer));
        stored("did_light").clear(); // the last one deleted on another phone; back on this screen the list reloads
        // Pausing and resuming makes the screen load the timers again. With none stored, no rows
        // remain and the empty view shows.
        controller.pause().resume();
        idle();
        assertEquals(0, list(R.id.lv_timer_timer).getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty_timer).getVisibility());
    }

    @Test
    public void theLightEditorShowsTheStoredActionAndATapOnTheWheelsCentreDropsTheColour() {
        // melody 5 shows as action_light_mode6, and red 255, green 0, blue 0 shows as #ffff0000.
        store("did_light", "7:30", null, attrs("on_off", false, "melody", 5, "red", 255, "green", 0, "blue", 0));
        open("did_light");
        pick(R.id.lv_timer_timer, 0);
        click(R.id.tv_action_timer);
        assertEquals(activity.getString(R.string.action_off), text(R.id.tv_switch_action_light));
        assertEquals(activity.getString(R.string.action_light_mode6), text(R.id.tv_mode_action_light));
        assertEquals("#ffff0000", text(R.id.tv_color_action_light));
        click(R.id.ll_color_action_light);
        View wheel = activity.findViewById(R.id.cp_picker_option_color);
        // A tap at the centre of the wheel clears the colour. The label empties, and the stored
        // attributes keep only on_off and melody, with no red, green or blue keys.
        touch(wheel, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, wheel.getHeight() / 2f);
        touch(wheel, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, wheel.getHeight() / 2f);
        save();
        assertEquals("", text(R.id.tv_color_action_light));
        save();
        save();
        assertEquals(attrs("on_off", false, "melody", 5), stored("did_light").get(0).getAttrs());
    }

    @Test
    public void withoutAnActionOrWithAStaleTokenNothingIsStored() {
        open("did_socket_100a");
        click(R.id.tv_empty_timer);
        // Saving with no action shows scene_tip_action and stores nothing.
        save();
        assertEquals(activity.getString(R.string.scene_tip_action), ShadowToast.getTextOfLatestToast());
        click(R.id.tv_action_timer);
        // Opening the action screen and saving it hands an action back. The save after that
        // reaches the cloud, where a token it does not know makes it fail.
        save();
        AppContext.getInstance().token = "stale";
        save();
        assertEquals("添加失败", ShadowToast.getTextOfLatestToast());
        assertTrue(stored("did_socket_100a").isEmpty());
        // After the failure the container still holds TimerManageFragment, so the user stays where
        // the save was made.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_container_timer)
                instanceof TimerManageFragment);
    }
}
