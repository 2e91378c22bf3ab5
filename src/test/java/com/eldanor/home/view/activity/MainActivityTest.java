/*
 * Robolectric tests of the main screen: its three-tab ViewPager, the title bar's plus and long
 * press, the notice banner and exit on a second back press. Before each test a stub server starts
 * and a user signs in through TestSupport. start() then builds MainActivity and waits until the
 * notice text has arrived, so every test begins after the server has answered. The server is
 * stopped after each test, and started() takes the next intent that Robolectric recorded.
 */
package com.eldanor.home.view.activity;

import static com.eldanor.home.TestSupport.await;
import static com.eldanor.home.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.eldanor.home.R;
import com.eldanor.home.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StubServer server;
    private MainActivity main;

    @Before
    public void open() throws Exception {
        // The server must run before start(), since the notice the wait depends on comes from it.
        server = TestSupport.startServer();
        TestSupport.signIn();
        main = start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private MainActivity start() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits through TestSupport.await until the notice has text; without this, asserts could
        // run before the server's answer has been shown.
        await(() -> ((TextView) activity.findViewById(R.id.tv_notice_main)).getText().length() > 0);
        return activity;
    }

    @Test
    public void opensOnHomeAndEachTabHasItsTitleAndPlus() {
        ViewPager pager = main.findViewById(R.id.lvp_pager_main);
        // The pager opens on item 1, the home tab, whose plus starts TypeActivity.
        assertEquals(1, pager.getCurrentItem());
        click(R.id.tv_right_title);
        assertEquals(TypeActivity.class.getName(), started());

        // The scene tab moves the pager to item 0, retitles the bar and points the plus at
        // SceneActivity; the profile tab, item 2, hides the plus.
        click(R.id.item_scene_main);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(string(R.string.tab_scene), text(R.id.tv_left_title));
        click(R.id.tv_right_title);
        assertEquals(SceneActivity.class.getName(), started());

        click(R.id.item_profile_main);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(string(R.string.tab_profile), text(R.id.tv_left_title));
        assertEquals(View.GONE, main.findViewById(R.id.tv_right_title).getVisibility());
    }

    @Test
    public void theNoticeShowsUntilTappedAndThenNoMore() throws Exception {
        TextView notice = main.findViewById(R.id.tv_notice_main);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals("Scenes can now run on a timer.", notice.getText().toString());
        click(R.id.tv_notice_main);
        assertEquals(View.GONE, notice.getVisibility());

        // A second screen built after the tap must keep the notice hidden, so the dismissal
        // outlives the first activity.
        final MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits on the private field notice by reflection, because a view that stays GONE gives no
        // sign of when the answer has arrived.
        await(() -> ReflectionHelpers.getField(again, "notice") != null); // the server's answer
        assertEquals(View.GONE, again.findViewById(R.id.tv_notice_main).getVisibility());
    }

    @Test
    public void backTwiceLeaves() {
        // The first back press only shows the exit tip as a toast; the second one finishes the
        // screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(string(R.string.main_exit_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aLongPressOnTheTitleBarOpensTheTestScreen() {
        // A long press on the activity's title bar starts TestActivity.
        main.getTitleBar().performLongClick();
        assertEquals(TestActivity.class.getName(), started());
    }

    private String started() {
        // getNextStartedActivity removes the intent it returns, so each call yields the following
        // one.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    private static String string(int id) {
        // Reads an app string resource so the text asserts follow the resources.
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
