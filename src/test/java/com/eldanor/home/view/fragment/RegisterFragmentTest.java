/*
 * Tests the sign-up fragment without a stub server. Its checks read GizCloud's in-memory codes and
 * users maps to find the SMS code sent and the account created. The fragment is added to a
 * CountryActivity before each test. The type helper writes straight into a field, and click idles
 * the main looper after clicking so that toasts and callbacks have run before the test asserts.
 */
package com.eldanor.home.view.fragment;

import static com.eldanor.home.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.eldanor.home.R;
import com.eldanor.home.view.activity.CountryActivity;
import com.gizwits.gizwifisdk.api.GizCloud;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sign-up. LoginActivity opens this screen; until it compiles, CountryActivity hosts it. */
@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest {

    /**
     * A number the form accepts as a phone.
     */
    private static final String PHONE = "13900000009";
    private CountryActivity host;

    @Before
    public void open() {
        host = Robolectric.buildActivity(CountryActivity.class).setup().get();
        // Idling lets the fragment transaction commit so its views can be found through the host.
        host.addFragment(new RegisterFragment());
        idle();
    }

    @Test
    public void signsUpWithTheSmsCode() {
        type(R.id.et_phone_register, PHONE);
        click(R.id.btn_captcha_register);
        // The code the cloud sent for this number, read from its map rather than from any message.
        String code = GizCloud.get().codes.get(PHONE);
        assertEquals(string(R.string.login_request_success), ShadowToast.getTextOfLatestToast());
        assertFalse(host.findViewById(R.id.btn_captcha_register).isEnabled()); // counting down

        type(R.id.et_captcha_register, code);
        type(R.id.et_password_register, "secret99");
        click(R.id.btn_register_register);
        // The cloud must hold the new user with the typed password. The fragment then leaves the
        // host.
        assertEquals("secret99", GizCloud.get().users.get(PHONE).password);
        assertEquals(string(R.string.login_register_succeed), ShadowToast.getTextOfLatestToast());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("RegisterFragment"));
    }

    @Test
    public void aWrongCodeOrFieldIsToldAndNothingIsStored() {
        // This number fails the form's phone check, so no code is requested.
        type(R.id.et_phone_register, "2390000000");
        click(R.id.btn_captcha_register);
        assertEquals(string(R.string.login_invalid_phone), ShadowToast.getTextOfLatestToast());

        type(R.id.et_phone_register, PHONE);
        click(R.id.btn_captcha_register);
        // The form rejects this code as invalid before it sends anything.
        type(R.id.et_captcha_register, "12345");
        type(R.id.et_password_register, "secret99");
        click(R.id.btn_register_register);
        assertEquals(string(R.string.login_invalid_captcha), ShadowToast.getTextOfLatestToast());

        // Picks a code that surely differs from the one sent: 111111 if the sent code is 000000,
        // otherwise 000000. The form accepts it, but the cloud refuses it.
        type(R.id.et_captcha_register, "000000".equals(GizCloud.get().codes.get(PHONE)) ? "111111" : "000000");
        click(R.id.btn_register_register);
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        // After a refusal the register button is usable again, and no user has been stored.
        assertTrue(host.findViewById(R.id.btn_register_register).isEnabled());
        assertFalse(GizCloud.get().users.containsKey(PHONE));
    }

    @Test
    public void theAgreementLinksOpenTheirPages() {
        click(R.id.tv_pp_register);
        // The privacy link adds HelperFragment. Its web view must load the asset page, and the
        // title bar shows the page's name.
        HelperFragment page = (HelperFragment) host.getSupportFragmentManager().findFragmentByTag("HelperFragment");
        assertEquals("file:///android_asset/www/privacy_policy.html",
                shadowOf(page.mWebView).getLastLoadedUrl());
        assertEquals(string(R.string.login_agreement_pp),
                ((TextView) host.findViewById(R.id.tv_left_title)).getText().toString());
    }

    private void type(int id, String text) {
        ((TextView) host.findViewById(id)).setText(text);
    }

    private void click(int id) {
        host.findViewById(id).performClick();
        idle();
    }

    /**
     * Package-visible so other tests in this package can read app strings the same way.
     */
    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
