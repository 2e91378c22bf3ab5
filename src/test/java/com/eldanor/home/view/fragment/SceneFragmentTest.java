/*
 * Tests the scene tab and the scene editor against the stub server, which keeps each token's
 * scenes as JSON objects. A test seeds scenes with store, opens Host and waits until the list has
 * loaded the expected count. It then drives the list or starts SceneActivity from the intent the
 * tab launched, stopping the host meanwhile and restarting it with back. Editor helpers lay out
 * list views at a fixed size so that their rows exist. They walk the device, action and time
 * pickers, and the save result is checked against the stored JSON and a toast.
 */
package com.eldanor.home.view.fragment;

import static com.eldanor.home.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.eldanor.home.R;
import com.eldanor.home.TestSupport;
import com.eldanor.home.app.AppContext;
import com.eldanor.home.bean.scene.Scene;
import com.eldanor.home.common.base.BaseActivity;
import com.eldanor.home.common.util.TimeUtils;
import com.eldanor.home.http.RetrofitHelper;
import com.eldanor.home.view.activity.SceneActivity;
import com.eldanor.home.view.adapter.ItemAdapter;
import com.eldanor.home.view.adapter.SceneAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SceneFragmentTest {

    /** Holds SceneFragment under a title bar, as MainActivity's first tab does. */
    public static class Host extends BaseActivity {
        @Override
        protected int getLayoutResId() {
            return R.layout.activity_scene;
        }

        @Override
        protected int getFragmentContainerId() {
            return R.id.fl_container_scene;
        }

        @Override
        protected void initial(Bundle savedInstanceState) {
            // Puts SceneFragment into fl_container_scene of activity_scene.
            addFragment(new SceneFragment());
        }
    }

    /** A scene as SceneManageFragment sends it: each device task after a delay of its time. */
    private static final String EVENING = "{'scene_name':'Evening','remark':'scene_icon_3.png','tasks':["
            + "{'task_type':'delay','time':5},"
            + "{'task_type':'device','did':'did_light','product_key':'b73c47e9d80e4449963ab582d5ebc3ee',"
            + "'attrs':{'on_off':true,'melody':2},'time':5,'dev_alias':'Living room light'},"
            + "{'task_type':'delay','time':150},"
            + "{'task_type':'device','did':'did_socket_100a','product_key':'39fcfaa21c8d4561a5d0f63a9e7661d5',"
            + "'attrs':{'OnOff':true},'time':150,'dev_alias':''}]}";

    private StubServer server;
    /**
     * Taken right after sign-in, so the test can still read and seed this account's scenes after a
     * test replaces the app's token.
     */
    private String token;
    private ActivityController<Host> hostController;
    private BaseActivity host;
    private SceneActivity editor;

    @Before
    public void signInAndStartTheServer() throws Exception {
        TestSupport.signIn();
        token = AppContext.getInstance().token;
        server = TestSupport.startServer();
    }

    @After
    public void stopTheServer() {
        server.stop();
    }

    /** Idles the main looper until the HTTP answer has arrived and done its work. */
    private static void await(BooleanSupplier done) throws Exception {
        TestSupport.await(done);
        // Asserting again turns a wait that ended without its condition into a failure here,
        // rather than at a later, less clear check.
        assertTrue(done.getAsBoolean());
    }

    private static void awaitToast(final String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private List<JsonObject> stored() {
        // The scenes the server holds for this account, as the JSON objects it received.
        return server.scenes.get(token);
    }

    private void store(String json) throws Exception {
        // Creates the scene directly through the HTTP API with a blocking execute, so it is stored
        // before the tab asks for its list.
        RetrofitHelper.getInstance().createScene(token, new Gson().fromJson(json, Scene.class)).execute();
    }

    /** The scene tab, its list loaded. */
    private void open(final int scenes) throws Exception {
        hostController = Robolectric.buildActivity(Host.class).setup();
        host = hostController.get();
        listed(scenes);
    }

    private void listed(final int scenes) throws Exception {
        final SwipeRefreshLayout refresh = host.findViewById(R.id.srl_refresh_scene);
        // Both parts are needed. For open(0) the count matches before any answer arrives, so only
        // the stopped refresh shows that the load finished.
        await(() -> !refresh.isRefreshing() && scenes().getAdapter().getItemCount() == scenes);
    }

    /** Back from the editor, which has finished, to the scene tab: its list loads again. */
    private void back(int scenes) throws Exception {
        assertTrue(editor.isFinishing());
        // The editor must have finished. Restarting and resuming the host is what makes its list
        // load again.
        hostController.restart().resume();
        listed(scenes);
    }

    private RecyclerView scenes() {
        // A RecyclerView only creates rows in a layout pass. Laying it out again on each call
        // gives getChildAt rows that match the current data.
        return laidOut(host.findViewById(R.id.rv_scenes_scene));
    }

    private static <T extends View> T laidOut(T view) {
        // A fixed 480 by 2000 pixel size, tall enough that the rows the tests use are all created.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2000);
        return view;
    }

    private String sceneName(int row) {
        // The row number is a child index. It equals the adapter position only because every row
        // fits in the layout.
        return ((TextView) scenes().getChildAt(row).findViewById(R.id.tv_name_scene)).getText().toString();
    }

    /** SceneActivity as the click on view starts it. */
    private void startEditor(View view) {
        view.performClick();
        idle();
        // Robolectric does not stop the host when another activity starts, so it is paused and
        // stopped by hand. back later restarts it.
        hostController.pause().stop();
        editor = Robolectric.buildActivity(SceneActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
    }

    /** The editor of the scene in row 0: a long press shows the editor icons. */
    private void editFirstScene() {
        // The long press puts the list into edit mode, which shows the editor icon clicked next.
        scenes().getChildAt(0).performLongClick();
        idle();
        startEditor(scenes().getChildAt(0).findViewById(R.id.iv_editor_scene));
    }

    private void click(View view) {
        view.performClick();
        idle();
    }

    private void click(int id) {
        click(editor.findViewById(id));
    }

    private void save() {
        // Save is the title bar's right view. It is hidden while the device picker is open.
        click(editor.getTitleBar().getRightView());
    }

    private ListView list(int id) {
        return laidOut((ListView) editor.findViewById(id));
    }

    private void pick(int listId, int i) {
        ListView list = list(listId);
        // getChildAt takes an index among visible rows, so the item position is shifted by the
        // first visible position. performItemClick then runs the list's item listener.
        list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
        idle();
    }

    /** The task list's view id in row of task i (row 0 is the header). */
    private View task(int i, int id) {
        // Child i + 1 because the task list's header takes child 0.
        return list(R.id.lv_task_scene).getChildAt(i + 1).findViewById(id);
    }

    private void setName(String name) {
        ((TextView) list(R.id.lv_task_scene).findViewById(R.id.et_scene_name_task_header)).setText(name);
    }

    /** Adds a device task through DeviceFragment, picking the device by its name. */
    private void addTask(String device) {
        click(list(R.id.lv_task_scene).findViewById(R.id.tv_add_task_footer));
        assertEquals(View.GONE, editor.getTitleBar().getRightView().getVisibility()); // no Save while picking
        ListView devices = list(R.id.lv_device_device);
        // The loop has no upper bound, so the named device must be in the list.
        for (int i = 0; ; i++) {
            if (((ItemAdapter.Item) devices.getAdapter().getItem(i)).title.equals(device)) {
                pick(R.id.lv_device_device, i);
                return;
            }
        }
    }

    /** Sets the action of task i, a Socket 100A: on. */
    private void switchSocketOn(int i) {
        click(task(i, R.id.fl_action_container_device_task));
        // The switch is clicked on its switch_parent view inside the first action row. Save then
        // returns the action to the task.
        click(list(R.id.lv_action_action_socket).getChildAt(0).findViewById(R.id.sb_switch_action_socket)
                .findViewById(R.id.switch_parent));
        save();
    }

    @Test
    public void listsScenesAsAGridOrAListAndKeepsTheChoice() throws Exception {
        store(EVENING);
        store(EVENING.replace("Evening", "Morning"));
        open(2);
        // The tab starts as a grid. The left title view switches it to a list.
        assertTrue(scenes().getLayoutManager() instanceof GridLayoutManager);
        assertEquals("Evening", sceneName(0));
        assertEquals("Morning", sceneName(1));
        click(host.getTitleBar().getLeftView());
        assertTrue(!(scenes().getLayoutManager() instanceof GridLayoutManager));

        // A newly built Host still shows a list, so the choice is kept outside the activity.
        open(2);
        assertTrue(!(scenes().getLayoutManager() instanceof GridLayoutManager));
        assertEquals("Morning", sceneName(1));
    }

    @Test
    public void createsASceneWithAnIconAndTwoDeviceTasks() throws Exception {
        open(0);
        startEditor(host.findViewById(R.id.tv_add_scene));
        setName("Evening");
        click(list(R.id.lv_task_scene).findViewById(R.id.iv_scene_icon_task_header));
        RecyclerView icons = laidOut((RecyclerView) editor.findViewById(R.id.rv_icon_icon));
        // Icon 11 starts selected as the default. Picking icon 3 gives the remark scene_icon_3.png
        // that EVENING expects.
        assertTrue(icons.getChildAt(11).findViewById(R.id.iv_icon_icon).isSelected()); // the default icon
        icons.getChildAt(3).performClick();
        // Checked before idling, while the picker is still open. laidOut refreshes the children
        // first.
        assertFalse(laidOut(icons).getChildAt(11).findViewById(R.id.iv_icon_icon).isSelected()); // before it closes
        idle();

        addTask("Living room light");
        click(task(0, R.id.fl_action_container_device_task));
        click(R.id.ll_switch_action_light);
        // Switch option 1 and mode option 2 must produce on_off true and melody 2 in EVENING's
        // first device task. The third save hands the whole action back.
        pick(R.id.lv_choice_option_switch, 1);
        save();
        click(R.id.ll_mode_action_light);
        pick(R.id.lv_choice_option_mode, 2);
        save();
        save(); // ActionLightFragment hands the action back
        click(task(0, R.id.fl_time_container_device_task));
        // Time option 4 must give the 5 seconds of EVENING's first task.
        pick(R.id.lv_time_time, 4);

        addTask("Socket 100A");
        switchSocketOn(1);
        click(task(1, R.id.fl_time_container_device_task));
        pick(R.id.lv_time_time, 15); // custom: 2 min 30 s
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup wheels = (ViewGroup) shadowOf(dialog).getView();
        ((NumberPicker) wheels.getChildAt(0)).setValue(2);
        ((NumberPicker) wheels.getChildAt(1)).setValue(30);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(TimeUtils.time2String(150), ((TextView) task(1, R.id.tv_time_device_task)).getText().toString());

        save();
        awaitToast(editor.getString(R.string.scene_new_success));
        JsonObject expected = new Gson().fromJson(EVENING, JsonObject.class);
        expected.addProperty("id", "1");
        // The whole objects are compared, so every attr, alias, delay and the server-given id 1
        // must match, while field order does not matter.
        assertEquals(expected, stored().get(0));
        back(1);
        assertEquals("Evening", sceneName(0));
    }

    @Test
    public void editsASceneWhichShowsItsStoredTasksAndDelays() throws Exception {
        store(EVENING);
        open(1);
        editFirstScene();
        assertEquals(editor.getString(R.string.scene_edit), editor.getTitleBar().getLeftView().getText().toString());
        assertEquals("Living room light", ((TextView) task(0, R.id.tv_name_device_task)).getText().toString());
        assertEquals(TimeUtils.time2String(5), ((TextView) task(0, R.id.tv_time_device_task)).getText().toString());
        assertEquals(TimeUtils.time2String(150), ((TextView) task(1, R.id.tv_time_device_task)).getText().toString());
        // The socket's stored OnOff true is shown with the action_check text.
        assertEquals(editor.getString(R.string.action_check), ((TextView) task(1, R.id.tv_action_device_task)).getText());

        setName("Night");
        click(task(0, R.id.fl_action_container_device_task));
        click(R.id.ll_switch_action_light);
        // Switch option 0 must give on_off false. The second save returns the action to the task.
        pick(R.id.lv_choice_option_switch, 0);
        save();
        save();
        click(task(1, R.id.fl_time_container_device_task));
        pick(R.id.lv_time_time, 9);
        save();
        awaitToast(editor.getString(R.string.scene_update_success));

        // replace("150", "10") changes both the delay and the device task's time. Option 9 must
        // therefore set both to 10 seconds.
        JsonObject expected = new Gson().fromJson(EVENING.replace("Evening", "Night")
                .replace("'on_off':true", "'on_off':false").replace("150", "10"), JsonObject.class);
        expected.addProperty("id", "1");
        assertEquals(expected, stored().get(0));
    }

    @Test
    public void editModeShowsTheTimerAndAMovedRowOpensItsOwnScene() throws Exception {
        store(EVENING);
        store(EVENING.replace("Evening", "Morning"));
        open(2);
        scenes().getChildAt(0).performLongClick();
        idle();
        View timer = scenes().getChildAt(0).findViewById(R.id.iv_timer_scene);
        assertEquals(View.VISIBLE, timer.getVisibility());
        timer.performClick();
        // The timer shows only a Timer toast.
        assertEquals("Timer", ShadowToast.getTextOfLatestToast());
        ((SceneAdapter) scenes().getAdapter()).move(0, 1); // a drag
        assertEquals("Morning", sceneName(0));
        startEditor(scenes().getChildAt(0).findViewById(R.id.iv_editor_scene));
        assertEquals("Morning", ((Scene) editor.getIntent().getSerializableExtra("key_scene")).scene_name);
    }

    @Test
    public void aTapExecutesTheScene() throws Exception {
        store(EVENING);
        open(1);
        click(scenes().getChildAt(0));
        // Tapping a row runs the scene on the server and shows the request-success toast.
        awaitToast(host.getString(R.string.app_request_success));
    }

    @Test
    public void deletesAScene() throws Exception {
        store(EVENING);
        open(1);
        editFirstScene();
        click(R.id.tv_delete_scene);
        awaitToast(editor.getString(R.string.scene_delete_success));
        assertTrue(stored().isEmpty());
        back(0);
        // With no scenes left, the empty view is shown.
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_empty_scene).getVisibility());
    }

    @Test
    public void aSceneWithoutANameATaskOrAnActionOrAKnownTokenIsNotSaved() throws Exception {
        open(0);
        startEditor(host.findViewById(R.id.tv_add_scene));
        // A name of only a space counts as no name.
        setName(" ");
        save();
        assertEquals(editor.getString(R.string.scene_tip_name), ShadowToast.getTextOfLatestToast());
        setName("Evening");
        save();
        assertEquals(editor.getString(R.string.scene_tip_task), ShadowToast.getTextOfLatestToast());
        addTask("Socket 100A");
        assertEquals("Socket 100A", ((TextView) task(0, R.id.tv_name_device_task)).getText().toString());
        save();
        assertEquals(editor.getString(R.string.scene_tip_action), ShadowToast.getTextOfLatestToast());
        switchSocketOn(0);
        // The server does not know this token. Saving must fail with a toast, keep the editor open
        // and store nothing.
        AppContext.getInstance().token = "stale";
        save();
        awaitToast(editor.getString(R.string.scene_new_fail));
        assertTrue(!editor.isFinishing());
        assertTrue(stored().isEmpty());
    }
}
