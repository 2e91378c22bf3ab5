/*
 * Robolectric tests of ShareActivity, whose pager shows the by-me tab at 0 and the invited tab at
 * 1, working on the sharings kept in the stub GizCloud. shareLight signs in the first account,
 * shares did_light with the second phone through GizDeviceSharing, then signs in the given phone
 * and returns the stub's first sharing. open builds the screen on a tab, row reads the first row
 * of a list, and answer taps it and a dialog button. boundDids asks the SDK for bound devices, and
 * home builds MainActivity.
 */
package com.eldanor.home.view.activity;

import static com.eldanor.home.TestSupport.idle;
import static com.eldanor.home.view.dialog.ShareDialogTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.eldanor.home.R;
import com.eldanor.home.app.AppContext;
import com.eldanor.home.bean.Device;
import com.gizwits.gizwifisdk.api.GizCloud;
import com.gizwits.gizwifisdk.api.GizDeviceSharing;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizDeviceSharingStatus;
import com.gizwits.gizwifisdk.enumration.GizDeviceSharingWay;
import com.gizwits.gizwifisdk.enumration.GizUserAccountType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    /**
     * Kept so close() can destroy the screen; a test that closes it itself sets this to null.
     */
    private ActivityController<ShareActivity> controller;
    private ShareActivity activity;

    /** Destroys the screen, so its fragments leave EventBus and no later test gets their dialogs. */
    @After
    public void close() {
        // Null when no screen was opened, or when the test already closed it.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** 13800000001 shares the light with 13800000002 (as ShareDialog does); then phone signs in. */
    private static GizCloud.Sharing shareLight(String phone, String password) {
        login("13800000001", "eldanor1");
        // Shares while the first account's token is in AppContext; the next login then replaces
        // that token.
        GizDeviceSharing.sharingDevice(AppContext.getInstance().token, "did_light",
                GizDeviceSharingWay.GizDeviceSharingByNormal, "13800000002", GizUserAccountType.GizUserPhone);
        login(phone, password);
        // Returns the first sharing the stub holds; the tests check it and change it directly.
        return GizCloud.get().sharings.get(0);
    }

    /** Opens ShareActivity as the profile's share option does, on the given tab. */
    private void open(int page) {
        // setup() creates and resumes the screen; idle lets the fragments load their lists before
        // a tab is chosen.
        controller = Robolectric.buildActivity(ShareActivity.class).setup();
        activity = controller.get();
        idle();
        show(page);
    }

    private void show(int page) {
        ((ViewPager) activity.findViewById(R.id.vp_container_share)).setCurrentItem(page);
        idle();
    }

    /** The first row's text of that id, in the list of that id. */
    private String row(int listId, int textId) {
        ListView list = activity.findViewById(listId);
        // Builds row 0 from the adapter, so no layout pass is needed.
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(textId)).getText().toString();
    }

    /** Taps the first row of the list, then the sharing dialog's button. */
    private Dialog answer(int listId, int buttonId) {
        ListView list = activity.findViewById(listId);
        // Opens the sharing dialog for row 0; the latest dialog is that one, and the button is
        // tapped on it.
        list.performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(buttonId).performClick();
        idle();
        return dialog;
    }

    private static List<String> boundDids() {
        final List<String> dids = new ArrayList<>();
        // Sets the SDK's listener to one that collects the dids passed to didDiscovered; the list
        // is read after idle().
        GizWifiSDK.sharedInstance().setListener(new GizWifiSDKListener() {
            @Override
            public void didDiscovered(GizWifiErrorCode result, List<GizWifiDevice> deviceList) {
                for (GizWifiDevice device : deviceList) dids.add(device.getDid());
            }
        });
        GizWifiSDK.sharedInstance().getBoundDevices(AppContext.getInstance().uid, AppContext.getInstance().token);
        idle();
        return dids;
    }

    /** The main screen on its home list; a header row comes before the devices. */
    private static ActivityController<MainActivity> home() {
        // setup() then idle, so the home list has loaded before it is read.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return home;
    }

    @Test
    public void theGuestAcceptsAnInvitationAndGetsTheDeviceOnItsHomeList() {
        login("13800000001", "eldanor1");
        home().pause().stop().destroy(); // the sharer's list, whose row shares the light, subscribed it
        GizCloud.Sharing sharing = shareLight("13800000002", "eldanor2");
        ActivityController<MainActivity> home = home();
        ListView devices = home.get().findViewById(R.id.lv_device_home);
        // A count of 1 is the header alone: the pending share has added no device yet.
        assertEquals(1, devices.getCount());
        // Pauses and stops the home screen without destroying it, so it can be restarted after the
        // answer.
        home.pause().stop();
        open(1);
        assertEquals("Living room light", row(R.id.lv_share_invited, R.id.tv_name_share));
        assertEquals("13800000001", row(R.id.lv_share_invited, R.id.tv_phone_share));
        assertEquals(activity.getString(R.string.share_waiting), row(R.id.lv_share_invited, R.id.tv_status_share));

        // Accepting marks the stub sharing Accepted, and the row's status text follows.
        answer(R.id.lv_share_invited, R.id.btn_accept_sharing);
        assertEquals(GizDeviceSharingStatus.GizDeviceSharingAccepted, sharing.status);
        assertEquals(activity.getString(R.string.share_accepted), row(R.id.lv_share_invited, R.id.tv_status_share));
        // Closes the share screen here and clears controller so @After does not destroy it again.
        close();
        controller = null;
        // Restarting and resuming the home screen reloads its list; position 1, after the header,
        // is now did_light.
        home.restart().resume();
        idle();
        assertEquals(2, devices.getCount());
        assertEquals("did_light", ((Device) devices.getItemAtPosition(1)).getDevice().getDid());
        home.pause().stop().destroy();
    }

    @Test
    public void theSharerRevokesFromByMe() {
        GizCloud.Sharing sharing = shareLight("13800000001", "eldanor1");
        open(0);
        assertEquals("13800000002", row(R.id.lv_share_share, R.id.tv_phone_share));
        // The sharer's dialog hides the to-me section, and revoking sets the stub sharing to
        // Cancelled.
        Dialog dialog = answer(R.id.lv_share_share, R.id.btn_revoke_sharing);
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_to_me_sharing).getVisibility());
        assertEquals(GizDeviceSharingStatus.GizDeviceSharingCancelled, sharing.status);
        assertEquals(activity.getString(R.string.share_cancelled), row(R.id.lv_share_share, R.id.tv_status_share));
    }

    @Test
    public void byMeLoadsAgainWhenItsTabIsShownAgain() {
        login("13800000001", "eldanor1");
        open(0);
        // With nothing shared yet, the by-me tab shows its empty text.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty_share).getVisibility());
        shareLight("13800000001", "eldanor1");
        // Showing tab 1 and then tab 0 again makes by-me reload and pick up the sharing made
        // meanwhile.
        show(1);
        show(0);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_empty_share).getVisibility());
        assertEquals("Living room light", row(R.id.lv_share_share, R.id.tv_name_share));
    }

    @Test
    public void anInvitationRevokedMeanwhileCannotBeAccepted() {
        GizCloud.Sharing sharing = shareLight("13800000002", "eldanor2");
        open(1);
        // Changed after the list loaded, so the row still offers accept; the cloud refuses with
        // its error toast and the light is not bound to the guest.
        sharing.status = GizDeviceSharingStatus.GizDeviceSharingCancelled;
        answer(R.id.lv_share_invited, R.id.btn_accept_sharing);
        assertEquals("No such sharing", ShadowToast.getTextOfLatestToast());
        assertFalse(boundDids().contains("did_light"));
    }
}
