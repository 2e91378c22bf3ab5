/*
 * Robolectric tests for ShareDialog on the light, shared by its owner by QR code and by phone.
 * login() sets a GizWifiSDK listener that copies uid and token from the login answer into
 * AppContext, then logs in. open() signs the owner in and shows the dialog. Sharings are read from
 * GizCloud.get().sharings in the order they were made, so an entry's index tells which step made
 * it: index 0 is the QR share made when the dialog opened.
 */
package com.eldanor.home.view.dialog;

import static com.eldanor.home.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldanor.home.R;
import com.eldanor.home.app.AppContext;
import com.gizwits.gizwifisdk.api.GizCloud;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizDeviceSharingStatus;
import com.gizwits.gizwifisdk.enumration.GizDeviceSharingWay;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    /** Signs the account in as the app does: uid and token from GizWifiSDK's login answer. */
    public static void login(String phone, String password) {
        // The listener is set before userLogin because the login answer arrives through it, and
        // AppContext needs the uid and token before the dialog shares anything.
        GizWifiSDK.sharedInstance().setListener(new GizWifiSDKListener() {
            @Override
            public void didUserLogin(GizWifiErrorCode result, String uid, String token) {
                AppContext.getInstance().uid = uid;
                AppContext.getInstance().token = token;
            }
        });
        GizWifiSDK.sharedInstance().userLogin(phone, password);
        idle();
    }

    /** The owner opens the light's share dialog, as a home row's share button does. */
    private static ShareDialog open() {
        login("13800000001", "eldanor1");
        // The dialog is built for did_light on a plain activity that is already set up. Showing it
        // makes a QR share at once, as sharesByQrCodeOnOpenAndOnEveryTapOfTheCode checks.
        ShareDialog dialog = new ShareDialog(Robolectric.setupActivity(Activity.class), "did_light");
        dialog.show();
        idle();
        return dialog;
    }

    private static String shareByPhone(ShareDialog dialog, String phone) {
        // tv_type_share switches the dialog to the phone form. After the share button, the tip
        // text is returned so callers can tell success from the cloud's reason for failure.
        dialog.findViewById(R.id.tv_type_share).performClick();
        idle();
        ((EditText) dialog.findViewById(R.id.et_phone_share)).setText(phone);
        dialog.findViewById(R.id.btn_share_share).performClick();
        idle();
        return ((TextView) dialog.findViewById(R.id.tv_tip_share)).getText().toString();
    }

    @Test
    public void sharesByPhone() {
        ShareDialog dialog = open();
        // The number is passed with spaces around it, yet the share reaches u2, so the dialog
        // trims the input before sharing.
        assertEquals(dialog.getContext().getString(R.string.dialog_share_success_phone), shareByPhone(dialog, " 13800000002 "));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_phone_share).getVisibility());
        List<GizCloud.Sharing> sharings = GizCloud.get().sharings;
        // The last entry is the phone share; the one before it is the QR share from opening.
        GizCloud.Sharing sharing = sharings.get(sharings.size() - 1);
        assertEquals(GizDeviceSharingWay.GizDeviceSharingByNormal, sharing.way);
        assertEquals("did_light", sharing.did);
        assertEquals("u1", sharing.from.uid);
        assertEquals("u2", sharing.to.uid);
        // A share by phone is made normally and waits as not accepted until the receiver answers.
        assertEquals(GizDeviceSharingStatus.GizDeviceSharingNotAccepted, sharing.status);
    }

    @Test
    public void sharesByQrCodeOnOpenAndOnEveryTapOfTheCode() {
        ShareDialog dialog = open();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_qr_share).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_phone_share).getVisibility());
        ImageView code = dialog.findViewById(R.id.iv_qr_share);
        assertTrue(((BitmapDrawable) code.getDrawable()).getBitmap().getWidth() > 0);
        assertEquals(dialog.getContext().getString(R.string.dialog_share_success_qr),
                ((TextView) dialog.findViewById(R.id.tv_tip_share)).getText().toString());
        GizCloud.Sharing sharing = GizCloud.get().sharings.get(0);
        assertEquals(GizDeviceSharingWay.GizDeviceSharingByQRCode, sharing.way);
        // A QR share has no receiver yet, so to is null.
        assertNull(sharing.to);

        // Each tap of the code makes a new QR share, so the count goes from 1 to 2.
        code.performClick();
        idle();
        assertEquals(2, GizCloud.get().sharings.size());
    }

    @Test
    public void anUnknownPhoneShowsTheReasonAndSharesNothing() {
        ShareDialog dialog = open();
        // The cloud's reason is shown as the tip, and only the QR share from opening is stored.
        assertEquals("No such user", shareByPhone(dialog, "13900000000"));
        assertEquals(1, GizCloud.get().sharings.size());
        assertSame(GizDeviceSharingWay.GizDeviceSharingByQRCode, GizCloud.get().sharings.get(0).way);
    }
}
