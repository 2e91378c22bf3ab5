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

import java.io.InputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Activity from = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void showsAnAgreementPageUnderItsTitle() throws Exception {
        WebActivity.showWebPage(from, "Privacy Policy", "file:///android_asset/www/privacy_policy.html");
        WebActivity activity = open();
        assertEquals("Privacy Policy", ((TextView) activity.findViewById(R.id.tv_left_title)).getText().toString());
        assertEquals("file:///android_asset/www/privacy_policy.html", shadowOf(activity.mWebView).getLastLoadedUrl());
        try (InputStream page = app.getAssets().open("www/privacy_policy.html")) {
            assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("<h2>Privacy Policy</h2>"));
        }
    }

    @Test
    public void withoutATitleTheBarHidesAndWithoutAnAddressTheScreenCloses() {
        WebActivity.showWebPage(from, null, "file:///android_asset/www/user_agreement.html");
        assertEquals(View.GONE, open().findViewById(R.id.tb_title_base).getVisibility());
        WebActivity.showWebPage(from, "Empty", "");
        assertTrue(open().isFinishing());
    }

    private WebActivity open() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }
}
