/*
 * Robolectric tests for ForgetFragment's password reset, with CountryActivity as the host through
 * addFragment. Each test types a phone, asks for a code, types the code GizCloud holds for that
 * phone and a new password, then taps reset. type() only sets text, while click() taps and then
 * calls idle(), so each reset's answer is in place before the asserts read the cloud, the latest
 * toast and the fragment manager.
 */
package com.eldanor.home.view.fragment;

import static com.eldanor.home.TestSupport.idle;
import static com.eldanor.home.view.fragment.RegisterFragmentTest.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.eldanor.home.R;
import com.eldanor.home.view.activity.CountryActivity;
import com.gizwits.gizwifisdk.api.GizCloud;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Password reset. LoginActivity opens this screen; until it compiles, CountryActivity hosts it. */
@RunWith(RobolectricTestRunner.class)
public class ForgetFragmentTest {

    /**
     * Rebuilt before each test with a new ForgetFragment added.
     */
    private CountryActivity host;

    @Before
    public void open() {
        host = Robolectric.buildActivity(CountryActivity.class).setup().get();
        host.addFragment(new ForgetFragment());
        idle();
    }

    @Test
    public void resetsThePasswordWithTheSmsCode() {
        type(R.id.et_phone_forget, "13800000001");
        click(R.id.btn_captcha_forget);
        // GizCloud keeps the code it sent under the phone number, so the test types the same code
        // a user would receive.
        type(R.id.et_captcha_forget, GizCloud.get().codes.get("13800000001"));
        type(R.id.et_password_forget, "newpass1");
        click(R.id.btn_reset_forget);
        assertEquals("newpass1", GizCloud.get().users.get("13800000001").password);
        assertEquals(string(R.string.login_reset_succeed), ShadowToast.getTextOfLatestToast());
        // On success the password changes, reset_succeed is shown and the fragment is removed, so
        // no fragment tagged ForgetFragment remains.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("ForgetFragment"));
    }

    @Test
    public void anUnknownPhoneIsToldAndTheScreenStays() {
        type(R.id.et_phone_forget, "13900000009");
        click(R.id.btn_captcha_forget);
        type(R.id.et_captcha_forget, GizCloud.get().codes.get("13900000009"));
        type(R.id.et_password_forget, "newpass1");
        click(R.id.btn_reset_forget);
        assertEquals("No such user", ShadowToast.getTextOfLatestToast());
        // On failure the cloud's reason is shown, the reset button stays enabled for another try
        // and the fragment stays.
        assertTrue(host.findViewById(R.id.btn_reset_forget).isEnabled());
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("ForgetFragment"));
    }

    private void type(int id, String text) {
        ((TextView) host.findViewById(id)).setText(text);
    }

    private void click(int id) {
        host.findViewById(id).performClick();
        idle();
    }
}
