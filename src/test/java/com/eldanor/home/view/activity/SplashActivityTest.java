/*
 * Robolectric tests for SplashActivity, run against a StubServer that start() opens before each
 * test and stop() closes after it. Each test first calls open(), which builds the activity and
 * returns only once the words view is visible. The test then taps the skip label or the picture,
 * or advances the main looper clock, and reads the activity the splash started from its shadow.
 * The last test passes that intent on to MainActivity to check the sign-in that follows a saved
 * account.
 */
package com.eldanor.home.view.activity;

import static com.eldanor.home.TestSupport.await;
import static com.eldanor.home.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldanor.home.R;
import com.eldanor.home.TestSupport;
import com.eldanor.home.app.AppContext;
import com.gizwits.gizwifisdk.api.GizCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Created in start() and stopped in stop(), so each test has its own server.
     */
    private StubServer server;
    private SplashActivity splash;

    @Before
    public void start() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void open() throws Exception {
        // setup() takes the activity through create, start and resume, and the await below holds
        // the test until the words view is shown, so every test begins from a splash that already
        // has its text.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final TextView words = splash.findViewById(R.id.tv_words_splash);
        await(() -> words.getVisibility() == View.VISIBLE);
    }

    @Test
    public void showsTheServersWordsAndCountsDownToLogin() throws Exception {
        open();
        assertEquals("Welcome home", ((TextView) splash.findViewById(R.id.tv_words_splash)).getText().toString());
        assertEquals("1.0", AppContext.getInstance().version);
        TextView skip = splash.findViewById(R.id.tv_skip_splash);
        assertTrue(skip.getText().toString().endsWith("s Skip"));
        // Moves the main looper clock on by six seconds so the countdown reaches zero. The label
        // then reads "0s Skip", and with no account saved the splash starts LoginActivity and
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("0s Skip", skip.getText().toString());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void thePictureOpensTheServersPage() throws Exception {
        open();
        splash.findViewById(R.id.iv_picture_splash).performClick();
        idle();
        Intent intent = next();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("file:///android_asset/www/user_agreement.html", intent.getStringExtra(WebActivity.KEY_URL));
    }

    @Test
    public void withASavedAccountSkipLeadsToTheMainScreenWhichSignsInByItself() throws Exception {
        // These two keys are written before open() so the splash finds a saved account, which
        // makes skip lead to MainActivity rather than LoginActivity. apply() changes the in-memory
        // preferences at once.
        PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance()).edit()
                .putString("key_username", "13800000001").putString("key_password", "eldanor1").apply();
        open();
        splash.findViewById(R.id.tv_skip_splash).performClick();
        idle();
        Intent intent = next();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());

        // MainActivity gets the splash's own intent, so it starts as it would after skip. Once the
        // device list has more than one row, the checks compare uid, token and the rows (minus
        // header views) with the cloud's stored user, tokens and bindings.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        final ListView list = main.findViewById(R.id.lv_device_home);
        await(() -> list.getCount() > 1);
        assertEquals("u1", AppContext.getInstance().uid);
        assertEquals(GizCloud.get().users.get("13800000001"), GizCloud.get().tokens.get(AppContext.getInstance().token));
        assertEquals(GizCloud.get().bindings.get("u1").size(), list.getCount() - list.getHeaderViewsCount());
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call yields the next started
     * activity once.
     */
    private Intent next() {
        return shadowOf(splash).getNextStartedActivity();
    }
}
