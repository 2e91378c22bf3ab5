/*
 * Tests the profile tab of MainActivity: the account header, the option list, the camera gate
 * before scanning, and logging off. Setup starts the stub server, signs in and stores a remembered
 * username and password. It then builds MainActivity and waits until the name header is filled.
 * Screens the tab starts are read in order from the shadow's started-activity queue and answered
 * with receiveResult. Each read consumes an intent, so every check sees only the intent its own
 * click started.
 */
package com.eldanor.home.view.fragment;

import static com.eldanor.home.TestSupport.await;
import static com.eldanor.home.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldanor.home.R;
import com.eldanor.home.TestSupport;
import com.eldanor.home.app.AppContext;
import com.eldanor.home.view.activity.AboutActivity;
import com.eldanor.home.view.activity.FeedbackActivity;
import com.eldanor.home.view.activity.LinkageActivity;
import com.eldanor.home.view.activity.LoginActivity;
import com.eldanor.home.view.activity.MainActivity;
import com.eldanor.home.view.activity.MeActivity;
import com.eldanor.home.view.activity.ProblemActivity;
import com.eldanor.home.view.activity.ShareActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import zxing.CaptureActivity;

/** The profile tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    private StubServer server;
    private MainActivity main;

    @Before
    public void open() throws Exception {
        server = TestSupport.startServer();
        TestSupport.signIn();
        // Saved login fields, so the log-off test can check that the password is cleared while the
        // username is kept.
        PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance()).edit()
                .putString("key_username", TestSupport.PHONE).putString("key_password", "eldanor1").apply();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final TextView name = main.findViewById(R.id.tv_name_profile);
        // A filled name shows that the account answer has arrived and been applied.
        await(() -> name.getText().length() > 0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theHeaderShowsTheAccount() {
        // The name and phone come from the stub server's account for the signed-in user.
        assertEquals("Demo", ((TextView) main.findViewById(R.id.tv_name_profile)).getText().toString());
        assertEquals(TestSupport.PHONE, ((TextView) main.findViewById(R.id.tv_phone_profile)).getText().toString());
    }

    @Test
    public void eachOptionOpensItsScreen() {
        // With the camera already granted, the scan option starts CaptureActivity directly instead
        // of asking first.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Listed in adapter order. Index 2 is the scan option that scan also taps.
        Class<?>[] screens = {LinkageActivity.class, ShareActivity.class, CaptureActivity.class,
                ProblemActivity.class, FeedbackActivity.class, AboutActivity.class};
        RecyclerView options = main.findViewById(R.id.rv_options_profile);
        // The adapter has one more option than there are screens. That last option shares the app
        // instead of opening a screen.
        assertEquals(screens.length + 1, options.getAdapter().getItemCount());
        for (int i = 0; i < screens.length; i++) {
            option(options, i).performClick();
            // Reading the next started activity consumes it, so each pass checks only the intent
            // its own click started.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        option(options, screens.length).performClick();
        // Sharing goes through a chooser that wraps an intent carrying profile_share_text.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(main.getString(R.string.profile_share_text),
                chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Taps the scan option, which asks for the camera; the system's permission screen answers data. */
    private void scan(Intent answer) {
        option((RecyclerView) main.findViewById(R.id.rv_options_profile), 2).performClick();
        // Without the camera granted, the click starts the system's permission request.
        // receiveResult hands that request the given answer as its result.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, answer);
    }

    @Test
    public void theScannerWaitsForTheCameraToBeGranted() {
        scan(null); // an interrupted request answers no results
        assertNull(shadowOf(main).getNextStartedActivity());
        // A granted answer names the camera and gives PERMISSION_GRANTED at the same index, and
        // only then is the scanner started.
        scan(new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.CAMERA})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED}));
        assertEquals(CaptureActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static View option(RecyclerView options, int position) {
        // findViewHolderForAdapterPosition only finds bound rows. Scrolling and idling first make
        // a far option's holder exist instead of returning null.
        options.scrollToPosition(position);
        idle();
        return options.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void loggingOffInMeReturnsToLoginWithoutThePassword() {
        main.findViewById(R.id.ll_me_profile).performClick();
        idle();
        Intent me = shadowOf(main).getNextStartedActivity();
        assertEquals(MeActivity.class.getName(), me.getComponent().getClassName());
        // An OK result from MeActivity is what logging off there sends back.
        shadowOf(main).receiveResult(me, Activity.RESULT_OK, null);
        idle();
        // After log-off the password is gone, the username is kept and the token is cleared. Login
        // is opened and MainActivity finishes.
        assertNull(PreferenceManager.getDefaultSharedPreferences(main).getString("key_password", null));
        assertEquals(TestSupport.PHONE, PreferenceManager.getDefaultSharedPreferences(main).getString("key_username", null));
        assertNull(AppContext.getInstance().token);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
