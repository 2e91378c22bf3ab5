/*
 * Robolectric tests of the profile screen: rows edited through an input dialog, a password change,
 * log-off from the footer, and closing on an expired token. open() signs in through TestSupport
 * and keeps the returned GizCloud.User, so tests can check what reached the stub cloud, then
 * builds MeActivity and idles before looking up the list. The row numbers the helpers take count
 * data rows only; row and clickRow add getHeaderViewsCount() so a header does not shift them.
 */
package com.eldanor.home.view.activity;

import static com.eldanor.home.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.eldanor.home.TestSupport;
import com.eldanor.home.R;
import com.eldanor.home.app.AppContext;
import com.eldanor.home.view.adapter.ItemAdapter;
import com.gizwits.gizwifisdk.api.GizCloud;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeActivityTest {

    /**
     * The signed-in stub user, on whose info and password the tests check the saved edits.
     */
    private GizCloud.User user;
    private MeActivity activity;
    private ListView list;

    @Before
    public void open() {
        user = TestSupport.signIn();
        activity = Robolectric.buildActivity(MeActivity.class).setup().get();
        // Lets the profile load before any row is read.
        idle();
        list = activity.findViewById(R.id.lv_item_me);
    }

    @Test
    public void editsNicknameAndAddress() {
        // Row 0 is the nickname, row 3 the address and row 4 opens the password dialog.
        assertEquals("Demo", row(0));
        edit(0, R.id.et_content_input, "Alice");
        assertEquals("Alice", user.info.getName());
        // After a save the screen shows me_info_tip as a toast and row 0 shows the new name.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.me_info_tip), ShadowToast.getTextOfLatestToast());
        assertEquals("Alice", row(0));

        edit(3, R.id.et_content_input, "1 Main St");
        assertEquals("1 Main St", user.info.getAddress());
        assertEquals("1 Main St", row(3));
    }

    @Test
    public void changesThePasswordAndKeepsItForTheNextLogin() {
        // First commit with a wrong old password: the stub refuses it and the toast carries the
        // cloud's error text.
        clickRow(4);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_old_password)).setText("wrong11");
        ((TextView) dialog.findViewById(R.id.et_new_password)).setText("newpass1");
        dialog.findViewById(R.id.btn_commit_password).performClick();
        idle();
        assertEquals("Wrong phone number or password", ShadowToast.getTextOfLatestToast());

        // The dialog is opened again and is now the latest one; success updates the stub user and
        // the stored key_password.
        clickRow(4);
        dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_old_password)).setText("eldanor1");
        ((TextView) dialog.findViewById(R.id.et_new_password)).setText("newpass1");
        dialog.findViewById(R.id.btn_commit_password).performClick();
        idle();
        assertEquals("newpass1", user.password);
        assertEquals("newpass1", PreferenceManager.getDefaultSharedPreferences(activity).getString("key_password", null));
    }

    @Test
    public void theFooterLogsOff() {
        // The footer is the last position, getCount() - 1, since the list's adapter counts headers
        // and footers; tapping it sets RESULT_OK and finishes.
        list.performItemClick(null, list.getAdapter().getCount() - 1, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anExpiredLoginClosesTheScreen() {
        // A token the stub has not issued makes the load fail with the expired message, and the
        // new screen closes itself.
        AppContext.getInstance().token = "expired";
        MeActivity again = Robolectric.buildActivity(MeActivity.class).setup().get();
        idle();
        assertEquals("Login expired, please log in again", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isFinishing());
    }

    private String row(int item) {
        // getItemAtPosition takes list positions, headers included, hence the offset; content is
        // the text the row shows.
        return ((ItemAdapter.Item) list.getItemAtPosition(item + list.getHeaderViewsCount())).content;
    }

    private void clickRow(int item) {
        // Adds the header count, as row does, so the click lands on the intended data row.
        list.performItemClick(null, item + list.getHeaderViewsCount(), 0);
        idle();
    }

    /**
     * Opens the row's dialog, types into the given field and commits with btn_commit_input, then
     * idles so the save and its toast finish.
     */
    private void edit(int item, int field, String text) {
        clickRow(item);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(field)).setText(text);
        dialog.findViewById(R.id.btn_commit_input).performClick();
        idle();
    }
}
