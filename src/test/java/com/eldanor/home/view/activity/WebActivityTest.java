/*
 * Robolectric tests for WebActivity.showWebPage and the screen it opens. showWebPage is called on
 * a plain activity, open() takes the started intent from the application's shadow and builds
 * WebActivity with it, and each test checks the title bar, the loaded address or whether the
 * screen closes.
 */
package com.eldanor.home.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eldanor.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Activity from = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void showsAnAgreementPageUnderItsTitleAndLeavesOtherSchemesToApps() {
        WebActivity.showWebPage(from, "Privacy Policy", "file:///android_asset/www/privacy_policy.html");
        WebActivity activity = open();
        assertEquals("Privacy Policy", ((TextView) activity.findViewById(R.id.tv_left_title)).getText().toString());
        // The web view's last loaded address must be the one passed to showWebPage, and the title
        // goes into the title bar's left text.
        assertEquals("file:///android_asset/www/privacy_policy.html", shadowOf(activity.mWebView).getLastLoadedUrl());
        // A phone link goes to whichever app takes it (none here: a toast), not into this page.
        assertTrue(shadowOf(activity.mWebView).getWebViewClient().shouldOverrideUrlLoading(activity.mWebView, "tel:10086"));
    }

    @Test
    public void withoutATitleTheBarHidesAndWithoutAnAddressTheScreenCloses() {
        WebActivity.showWebPage(from, null, "file:///android_asset/www/user_agreement.html");
        // A null title hides the whole title bar.
        assertEquals(View.GONE, open().findViewById(R.id.tb_title_base).getVisibility());
        WebActivity.showWebPage(from, "Empty", "");
        // An empty address makes the screen finish at once.
        assertTrue(open().isFinishing());
    }

    private WebActivity open() {
        // Each call takes the next intent started through the application, so every showWebPage
        // call needs exactly one open().
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }
}
