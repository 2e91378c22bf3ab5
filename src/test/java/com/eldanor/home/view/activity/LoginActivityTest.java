/*
 * Robolectric tests of the login screen. They drive LoginActivity's views by id and check the
 * results in the GizCloud stub's users and tokens, in AppContext, in default SharedPreferences and
 * in the activities the screen starts. Every test except the first calls open() first, which
 * accepts the non-cancelable terms dialog shown on start, as a user must before reaching the form.
 * The helpers text, type and click all act on the field login, so one of the tests must have set
 * it first.
 */
package com.eldanor.home.view.activity;

import static com.eldanor.home.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.eldanor.home.R;
import com.eldanor.home.app.AppContext;
import com.eldanor.home.view.fragment.HelperFragment;
import com.gizwits.gizwifisdk.api.GizCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Set by open() or by a test's own build; every helper reads its views from it.
     */
    private LoginActivity login;

    /** Opens the login screen and agrees to the terms, as a user does. */
    private void open() {
        // setup() runs create, start and resume, so the terms dialog is already showing when
        // getLatestDialog is read.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree_uapp).performClick();
        // Runs queued work so the dismissal and anything the click posted finish before the test
        // goes on.
        idle();
    }

    @Test
    public void theTermsAreAskedOnStartAndLinkToTheirPages() {
        // Built directly rather than through open(), because this test looks at the dialog before
        // it is agreed to.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        // The dialog must not close on back or an outside touch; here only the agree button closes
        // it.
        assertFalse(shadowOf(terms).isCancelable());

        terms.findViewById(R.id.tv_pp_uapp).performClick();
        idle();
        // The policy link starts an activity whose extras, under WebActivity's keys, carry the
        // title and the asset page URL.
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals("Privacy Policy", page.getStringExtra(WebActivity.KEY_TITLE));
        assertEquals("file:///android_asset/www/privacy_policy.html", page.getStringExtra(WebActivity.KEY_URL));

        // Following the link leaves the dialog up; agreeing is what closes it.
        terms.findViewById(R.id.btn_agree_uapp).performClick();
        idle();
        assertFalse(terms.isShowing());
    }

    @Test
    public void logsInKeepsTheAccountAndOpensTheMainScreen() {
        open();
        type(R.id.et_phone_login, "13800000001");
        type(R.id.et_password_login, "eldanor1");
        click(R.id.btn_login_login);
        // The stub cloud maps this phone to uid "u1"; a successful login copies the uid and token
        // into AppContext.
        assertEquals("u1", AppContext.getInstance().uid);
        // The token kept in AppContext must resolve, in the stub's token table, to the same user
        // record the stub holds for the phone.
        assertEquals(GizCloud.get().users.get("13800000001"), GizCloud.get().tokens.get(AppContext.getInstance().token));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(login);
        // The password is stored under key_password in the default preferences, which is where the
        // next login reads it.
        assertEquals("eldanor1", prefs.getString("key_password", null));
        // A zero result from masking flags with FLAG_ALLOW_BACKUP means the app holding that
        // stored password has backup turned off.
        assertEquals(0, login.getApplicationInfo().flags & ApplicationInfo.FLAG_ALLOW_BACKUP); // nor copied off
        // On success the screen starts MainActivity and finishes itself.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aSavedAccountIsFilledInAndAWrongPasswordShowsTheCloudsError() {
        // The account is saved before the screen opens, so the form is filled from key_username;
        // this saved password differs from the one the stub holds, so the login fails.
        PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance()).edit()
                .putString("key_username", "13800000001").putString("key_password", "wrong11").apply();
        open();
        assertEquals("13800000001", text(R.id.et_phone_login));
        // Nothing is typed; the login uses only the values filled in from preferences.
        click(R.id.btn_login_login);
        // The toast carries the cloud's error text, the button is enabled again for a retry, no
        // token is set and no screen is started.
        assertEquals("Wrong phone number or password", ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.btn_login_login).isEnabled());
        assertNull(AppContext.getInstance().token);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signUpResetCountryAndPolicyAreReachedFromLogin() {
        open();
        // The form's own policy link shows a fragment tagged "HelperFragment", whose WebView loads
        // the same asset page as the terms dialog's link.
        click(R.id.tv_pp_login);
        HelperFragment page = (HelperFragment) login.getSupportFragmentManager().findFragmentByTag("HelperFragment");
        assertEquals("file:///android_asset/www/privacy_policy.html",
                shadowOf((WebView) page.getView().findViewById(R.id.wv_web_helper)).getLastLoadedUrl());
        // Each page is closed before the next link is tapped. Register and forget open fragments
        // tagged by their class names, while the country code starts CountryActivity.
        click(R.id.tv_left_title);
        click(R.id.tv_register_login);
        assertNotNull(login.getSupportFragmentManager().findFragmentByTag("RegisterFragment"));
        click(R.id.tv_left_title); // the title bar's back
        click(R.id.tv_forget_login);
        assertNotNull(login.getSupportFragmentManager().findFragmentByTag("ForgetFragment"));
        click(R.id.tv_left_title);
        click(R.id.tv_country_code_login);
        assertEquals(CountryActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    private String text(int id) {
        // Reads a TextView's current text from the login screen.
        return ((TextView) login.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, with no key events.
     */
    private void type(int id, String text) {
        ((TextView) login.findViewById(id)).setText(text);
    }

    /**
     * Idles after each tap so the callbacks it started have run before any assert.
     */
    private void click(int id) {
        login.findViewById(id).performClick();
        idle();
    }
}
