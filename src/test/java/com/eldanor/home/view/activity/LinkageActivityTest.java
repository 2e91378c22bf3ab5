/*
 * Exercises the linkage rule screen against a StubServer that is started and signed into before
 * each test and stopped after it. Rules are seeded with store(), which posts them straight through
 * RetrofitHelper. They are read back from the server's stored JSON through stored(), condition()
 * and outputs(). Each test opens LinkageActivity and drives its list, its rule editor and the
 * device, time and action pickers through their views. It then waits with listed() for the list to
 * come back before asserting.
 */
package com.eldanor.home.view.activity;

import static com.eldanor.home.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.eldanor.home.R;
import com.eldanor.home.TestSupport;
import com.eldanor.home.app.AppContext;
import com.eldanor.home.bean.rule.Rule;
import com.eldanor.home.bean.rule.RulesCondition;
import com.eldanor.home.bean.rule.RulesInput;
import com.eldanor.home.bean.rule.RulesOutput;
import com.eldanor.home.http.RetrofitHelper;
import com.eldanor.home.view.adapter.ItemAdapter;
import com.eldanor.home.view.adapter.LinkageAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LinkageActivityTest {

    private StubServer server;
    /**
     * Kept so a test can save the activity's instance state.
     */
    private ActivityController<LinkageActivity> controller;
    private LinkageActivity activity;

    @Before
    public void signInAndStartTheService() throws Exception {
        server = TestSupport.startServer();
        TestSupport.signIn();
    }

    @After
    public void stopTheService() {
        server.stop();
    }

    /** Lets the HTTP answer arrive on the main looper, until done. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of idle and a 10 ms sleep, about three seconds in all. On timeout it
        // returns without failing, so the caller's next assertion is what reports it.
        for (int i = 0; i < 300; i++) {
            idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
    }

    /** Waits until the list is back on screen and loaded. */
    private void listed() throws InterruptedException {
        await(() -> {
            SwipeRefreshLayout refresh = activity.findViewById(R.id.srl_refresh_linkage);
            // The refresh layout is null while the editor covers the list, so this waits both for
            // the return from the editor and for loading to end.
            return refresh != null && !refresh.isRefreshing();
        });
    }

    /** LinkageActivity as ProfileFragment starts it. */
    private void open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkageActivity.class);
        controller = Robolectric.buildActivity(LinkageActivity.class, intent).setup();
        activity = controller.get();
        listed();
    }

    /** A rule as the editor sends it: trigger did, then per output its did, OnOff and delay. */
    private static void store(String name, String trigger, Object... outputs) throws Exception {
        // Outputs come as triples of did, OnOff value and delay. For example store("Night",
        // "did_light", "did_socket_100a", true, 3) makes a rule triggered by did_light when
        // in0.OnOff == true, and its output group holds a delay of 3 followed by a device entry
        // for did_socket_100a.
        Rule rule = Rule.createDefault();
        rule.name = name;
        RulesInput input = RulesInput.createDefaultInput();
        input.did = trigger;
        input.prefix = "in0";
        rule.input.add(input);
        RulesCondition on = new RulesCondition();
        on.left = "in0.OnOff";
        on.opt = "==";
        on.right = "true";
        rule.condition.get(0).add(on);
        // The output count must be a multiple of three, or outputs[i + 1] or outputs[i + 2] runs
        // past the end. Each delay must be an Integer for the (int) cast.
        for (int i = 0; i < outputs.length; i += 3) {
            RulesOutput output = RulesOutput.createDeviceOutput();
            output.did = (String) outputs[i];
            output.attrs = Collections.<String, Object>singletonMap("OnOff", outputs[i + 1]);
            output.delay = (int) outputs[i + 2];
            // Each device output goes into the first output group right after its own delay entry.
            rule.output.get(0).addAll(Arrays.asList(RulesOutput.createDelayOutput(output.delay), output));
        }
        // execute() runs the call on this thread, so the rule is on the server before the test
        // opens the screen.
        RetrofitHelper.getInstance().createRule(AppContext.getInstance().token, rule).execute();
    }

    private List<JsonObject> stored() {
        List<JsonObject> rules = server.rules.get(AppContext.getInstance().token);
        // A token with no stored rules gives an empty list instead of null.
        return rules == null ? new ArrayList<JsonObject>() : rules;
    }

    /** The stored trigger state: "prefix.attr opt value". */
    private static String condition(JsonObject rule) {
        // Reads only the first condition of the first group, which is where store() and the editor
        // put the trigger.
        JsonObject c = rule.getAsJsonArray("condition").get(0).getAsJsonArray().get(0).getAsJsonObject();
        return c.get("left").getAsString() + " " + c.get("opt").getAsString() + " " + c.get("right").getAsString();
    }

    /** The stored outputs, one line each: "delay 5" or "devctrl did {attrs}". */
    private static List<String> outputs(JsonObject rule) {
        List<String> lines = new ArrayList<>();
        for (JsonElement e : rule.getAsJsonArray("output").get(0).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            String type = o.get("type").getAsString();
            // A delay entry of 5 gives "delay 5"; a device entry gives, for example, devctrl
            // did_watering {"OnOff":true}, with its attrs in JSON form.
            lines.add(type + " " + (type.equals("delay") ? o.get("delay") : o.get("did").getAsString() + " " + o.get("attrs")));
        }
        return lines;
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
        // The right button's role depends on the screen shown: it adds on the list, saves in the
        // rule editor and hands the action back in the action editor.
        activity.getTitleBar().getRightView().performClick();
        idle();
    }

    private <T extends ViewGroup> T laidOut(int id) {
        T view = activity.findViewById(id);
        view.measure(0, 0);
        // The 3000-pixel height makes every row get created, so a child index equals the item
        // position.
        view.layout(0, 0, 480, 3000);
        return view;
    }

    private View row(int listId, int i) {
        return ((ViewGroup) laidOut(listId)).getChildAt(i);
    }

    private String rowText(int listId, int i, int id) {
        return ((TextView) row(listId, i).findViewById(id)).getText().toString();
    }

    private void pick(int listId, int i) {
        ListView list = laidOut(listId);
        // Passes i as both the position and the id.
        list.performItemClick(list.getChildAt(i), i, i);
        idle();
    }

    /** Picks the device named so in DeviceFragment, opened by the add button given. */
    private void device(int addId, String name) {
        click(addId);
        ListView list = laidOut(R.id.lv_device_device);
        // Matches devices by title rather than by position, so the test does not depend on the
        // device list's order. If no title matches, it fails with the name that was wanted.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((ItemAdapter.Item) list.getAdapter().getItem(i)).title.equals(name)) {
                pick(R.id.lv_device_device, i);
                return;
            }
        }
        throw new AssertionError(name);
    }

    /** Opens the action editor from the given view, flips the first switch, hands it back. */
    private void switchOn(View actionView) {
        actionView.performClick();
        idle();
        // Clicking switch_parent inside the first row's switch flips that row's OnOff value;
        // save() then hands the action back to the editor.
        row(R.id.lv_action_action_socket, 0).findViewById(R.id.sb_switch_action_socket)
                .findViewById(R.id.switch_parent).performClick();
        idle();
        save();
    }

    /** Long-presses the list into edit mode and opens the editor of row i. */
    private void edit(int i) {
        // The long press puts the list into edit mode, which shows each row's editor icon. The row
        // is laid out again before that icon is clicked.
        row(R.id.rv_linkage_linkage, i).performLongClick();
        idle();
        row(R.id.rv_linkage_linkage, i).findViewById(R.id.iv_editor_scene).performClick();
        idle();
    }

    @Test
    public void listsTheRulesAndNamesTheirDevicesFromTheBoundOnes() throws Exception {
        store("Night", "did_light", "did_socket_100a", true, 3);
        store("Away", "did_watering", "did_socket_200b", false, 0);
        open();
        // Rules are listed in the order they were stored.
        assertEquals(2, this.<RecyclerView>laidOut(R.id.rv_linkage_linkage).getAdapter().getItemCount());
        assertEquals("Night", rowText(R.id.rv_linkage_linkage, 0, R.id.tv_name_scene));
        assertEquals("Away", rowText(R.id.rv_linkage_linkage, 1, R.id.tv_name_scene));

        edit(0);
        // Names come from the bound devices: did_light shows as "Living room light",
        // did_socket_100a as "Socket 100A", and OnOff true as action_check.
        assertEquals("Living room light", text(R.id.tv_name_input));
        assertEquals("Socket 100A", rowText(R.id.lv_output_linkage, 0, R.id.tv_name_output));
        assertEquals(activity.getString(R.string.action_check), rowText(R.id.lv_output_linkage, 0, R.id.tv_action_output));
        // The stored rule holds a delay entry and a device entry, yet the editor shows one output
        // row, because the delay belongs to that output.
        assertEquals(1, this.<ListView>laidOut(R.id.lv_output_linkage).getAdapter().getCount());
    }

    @Test
    public void editModeShowsTheTimerAndAMovedRowEditsItsOwnSavableRule() throws Exception {
        store("Night", "did_light", "did_socket_100a", true, 3);
        store("Away", "did_watering", "did_socket_200b", false, 0);
        open();
        row(R.id.rv_linkage_linkage, 0).performLongClick();
        idle();
        View timer = row(R.id.rv_linkage_linkage, 0).findViewById(R.id.iv_timer_scene);
        // The timer icon is visible once the long press has put the list into edit mode.
        assertEquals(View.VISIBLE, timer.getVisibility());
        timer.performClick();
        assertEquals("Timer", ShadowToast.getTextOfLatestToast());
        ((LinkageAdapter) this.<RecyclerView>laidOut(R.id.rv_linkage_linkage).getAdapter()).move(0, 1); // a drag
        assertEquals("Away", rowText(R.id.rv_linkage_linkage, 0, R.id.tv_name_scene));
        row(R.id.rv_linkage_linkage, 0).findViewById(R.id.iv_editor_scene).performClick();
        idle();
        assertEquals("Away", text(R.id.et_name_linkage));
        // The test passes if the saved state, which holds the rule argument, can be written to a
        // Parcel without throwing.
        Bundle state = new Bundle(); // as when the app goes to the background: its rule argument is serialized
        controller.saveInstanceState(state);
        state.writeToParcel(Parcel.obtain(), 0);
    }

    @Test
    public void createsARuleWithATriggerAndTwoDelayedOutputs() throws Exception {
        open();
        // On the list screen the right button opens an empty editor.
        save(); // the title bar's add
        TextView name = activity.findViewById(R.id.et_name_linkage);
        name.setText("Evening");
        click(R.id.iv_icon_linkage);
        // Icon row 3 is stored as the remark "scene_icon_3.png".
        row(R.id.rv_icon_icon, 3).performClick();
        idle();
        device(R.id.tv_add_input_linkage, "Garden");
        // Deleting the only trigger shows the empty hint and makes the input row INVISIBLE.
        click(R.id.iv_delete_input);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty_input_linkage).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.i_input_linkage).getVisibility());
        device(R.id.tv_add_input_linkage, "Living room light");
        // The editor holds one trigger, so the stored rule has a single input, did_socket_100a.
        device(R.id.tv_add_input_linkage, "Socket 100A"); // the one trigger is replaced
        switchOn(activity.findViewById(R.id.fl_action_container_input));
        assertEquals("Socket 100A", text(R.id.tv_name_input));
        assertEquals(activity.getString(R.string.action_check), text(R.id.tv_action_input));
        device(R.id.tv_add_output_linkage, "Garden");
        device(R.id.tv_add_output_linkage, "Socket 200B");
        for (int i = 0; i < 2; i++) {
            row(R.id.lv_output_linkage, i).findViewById(R.id.fl_time_container_output).performClick();
            idle();
            // Time list position p stores a delay of p + 1, so positions 4 and 9 give delays 5 and
            // 10.
            pick(R.id.lv_time_time, 4 + 5 * i);
            switchOn(row(R.id.lv_output_linkage, i).findViewById(R.id.fl_action_container_output));
        }
        save();
        listed();

        JsonObject rule = stored().get(0);
        assertEquals("Evening", rule.get("name").getAsString());
        assertEquals("scene_icon_3.png", rule.get("remark").getAsString());
        // The first rule stored on this server gets rule_id 1.
        assertEquals(1, rule.get("rule_id").getAsInt());
        assertEquals(1, rule.getAsJsonArray("input").size());
        JsonObject input = rule.getAsJsonArray("input").get(0).getAsJsonObject();
        assertEquals("did_socket_100a", input.get("did").getAsString());
        assertEquals("39fcfaa21c8d4561a5d0f63a9e7661d5", input.get("product_key").getAsString());
        // The condition uses whatever prefix the editor gave the input, with OnOff == true from
        // the action that was switched on.
        assertEquals(input.get("prefix").getAsString() + ".OnOff == true", condition(rule));
        // Outputs keep the order they were added in, each after its delay; "Garden" is
        // did_watering.
        assertEquals(Arrays.asList("delay 5", "devctrl did_watering {\"OnOff\":true}",
                "delay 10", "devctrl did_socket_200b {\"OnOff\":true}"), outputs(rule));
        assertEquals(activity.getString(R.string.linkage_new_succeed), ShadowToast.getTextOfLatestToast());
        assertEquals("Evening", rowText(R.id.rv_linkage_linkage, 0, R.id.tv_name_scene));
    }

    @Test
    public void editsARule() throws Exception {
        store("Night", "did_light", "did_socket_100a", true, 3);
        open();
        edit(0);
        assertEquals(activity.getString(R.string.linkage_edit), activity.getTitleBar().getLeftView().getText());
        ((TextView) activity.findViewById(R.id.et_name_linkage)).setText("Late night");
        row(R.id.lv_output_linkage, 0).findViewById(R.id.fl_time_container_output).performClick();
        idle();
        // Position 6 gives a delay of 7.
        pick(R.id.lv_time_time, 6);
        // Flipping the existing output's switch turns its stored true into false.
        switchOn(row(R.id.lv_output_linkage, 0).findViewById(R.id.fl_action_container_output));
        save();
        listed();

        // Still one rule with rule_id 1, so the edit updated the rule in place and kept its
        // trigger condition.
        assertEquals(1, stored().size());
        JsonObject rule = stored().get(0);
        assertEquals("Late night", rule.get("name").getAsString());
        assertEquals(1, rule.get("rule_id").getAsInt());
        assertEquals(Arrays.asList("delay 7", "devctrl did_socket_100a {\"OnOff\":false}"), outputs(rule));
        assertEquals("in0.OnOff == true", condition(rule));
        assertEquals(activity.getString(R.string.linkage_update_succeed), ShadowToast.getTextOfLatestToast());
        assertEquals("Late night", rowText(R.id.rv_linkage_linkage, 0, R.id.tv_name_scene));
    }

    @Test
    public void deletesARule() throws Exception {
        store("Night", "did_light", "did_socket_100a", true, 3);
        store("Away", "did_watering", "did_socket_200b", false, 0);
        open();
        edit(0);
        // Deleting from the editor returns to the list, where only the other rule remains.
        click(R.id.tv_delete_linkage);
        listed();

        assertEquals(1, stored().size());
        assertEquals("Away", stored().get(0).get("name").getAsString());
        assertEquals(1, this.<RecyclerView>laidOut(R.id.rv_linkage_linkage).getAdapter().getItemCount());
        assertEquals("Away", rowText(R.id.rv_linkage_linkage, 0, R.id.tv_name_scene));
        edit(0);
        click(R.id.tv_delete_linkage);
        listed();
        assertTrue(stored().isEmpty());
        // With no rules left, the empty view shows instead of the list.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_empty_linkage).getVisibility());
    }

    @Test
    public void savingWantsANameAnOutputAndItsActionAndAKnownToken() throws Exception {
        open();
        // Opens an empty editor through the list's own add view.
        click(R.id.tv_add_linkage);
        ((TextView) activity.findViewById(R.id.et_name_linkage)).setText(" ");
        // The checks run in this order: a name, then at least one output, then an action for that
        // output.
        save();
        assertEquals(activity.getString(R.string.linkage_tip_name), ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.et_name_linkage)).setText("Evening");
        save();
        assertEquals(activity.getString(R.string.linkage_tip_task), ShadowToast.getTextOfLatestToast());
        device(R.id.tv_add_output_linkage, "Garden");
        save();
        assertEquals(activity.getString(R.string.linkage_tip_action), ShadowToast.getTextOfLatestToast());
        switchOn(row(R.id.lv_output_linkage, 0).findViewById(R.id.fl_action_container_output));
        String token = AppContext.getInstance().token;
        // The original token is kept so the test can check that nothing was stored under it, while
        // the server gets "stale", which it rejects.
        AppContext.getInstance().token = "stale";
        save();
        // Waits for the failure toast, which follows the server's answer.
        await(() -> activity.getString(R.string.linkage_new_failed).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(activity.getString(R.string.linkage_new_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(server.rules.get(token).isEmpty());
        // The refresh layout is absent, so the editor stays open after a failed save.
        assertNull(activity.findViewById(R.id.srl_refresh_linkage));
    }
}
