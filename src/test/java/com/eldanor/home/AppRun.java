/*
 * Runs the app under Robolectric as one test, keeping a stack of activity controllers that mirrors
 * the task. Each simulated tick of 100 ms sleeps briefly for HTTP replies, runs the main looper,
 * opens any newly started activity on top of the stack, or pops a finishing top and resumes the
 * one below. A screen that stays on top for ten ticks is drawn to a PNG. The run stops when the
 * stack empties or ten simulated seconds pass with no new screen, and a StubServer started here is
 * stopped in finally.
 */
package com.eldanor.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import stubserver.StubServer;

/**
 * The start command (see README): runs the app from the manifest's launcher activity with the
 * stand-in server, lets time pass as on a device, and prints each screen reached with a PNG of it
 * under target/screens. -Dphone=… -Dpassword=… first saves an account as the login screen does.
 * Not part of the normal test run (its name is none of surefire's test patterns): -Dtest=AppRun.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {

    /** Simulated seconds to wait for a next screen before the run ends. */
    private static final int QUIET_SECONDS = 10;

    /**
     * Top of the deque is the visible activity; open pushes, a finish pops.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Counts saved screens and numbers their files.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String phone = System.getProperty("phone"), password = System.getProperty("password");
        // Both properties are needed; either alone saves nothing.
        if (phone != null && password != null) {
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putString("key_username", phone).putString("key_password", password).apply();
        }
        // The server must listen where the app's base_url points; getPort gives -1 when the URL
        // names no port.
        int port = URI.create(app.getString(R.string.base_url)).getPort();
        StubServer server = null;
        try {
            server = new StubServer(port).start();
        } catch (BindException e) {
            System.out.println("A server already runs at port " + port + "; the app uses it.");
        }
        try {
            open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            // one tick is 100 ms of the app's time; a screen is saved once it has had a second
            for (int tick = 1; tick <= QUIET_SECONDS * 10 && !stack.isEmpty(); tick++) {
                Thread.sleep(20); // lets the HTTP answers arrive
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Tick 10 is one simulated second after a screen opened, so each opened screen is
                // saved at most once, and one replaced sooner is not saved; a screen uncovered by
                // a pop keeps the running tick and is not saved again.
                if (tick == 10) save(stack.peek().get());
                // getNextStartedActivity consumes the queue, so at most one new screen opens per
                // tick.
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null) {
                    open(next);
                    tick = 0;
                } else if (stack.peek().get().isFinishing()) {
                    stack.pop().pause().stop().destroy();
                    if (!stack.isEmpty()) stack.peek().restart().resume();
                }
            }
        } finally {
            if (server != null) server.stop();
        }
        System.out.println(screens + " screens; the app now waits for a tap.");
    }

    private void open(Intent intent) throws Exception {
        if (!stack.isEmpty() && stack.peek().get().isFinishing()) stack.pop().pause().stop().destroy();
        if (!stack.isEmpty()) stack.peek().pause().stop();
        // The class comes from the intent's component, so the intent must be explicit or
        // getComponent returns null and this throws.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        stack.push(controller);
    }

    private void save(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the decor must already be laid out,
        // which setup in open gives.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && activityOf(dialog.getContext()) == activity) {
            View view = dialog.getWindow().getDecorView();
            // Centers the dialog: a 720x1280 screen (360x640 dp at xhdpi) and a 600x400 dialog
            // translate by (60, 440).
            canvas.translate((bitmap.getWidth() - view.getWidth()) / 2f, (bitmap.getHeight() - view.getHeight()) / 2f);
            view.draw(canvas);
        }
        // The third screen of class X is written as 03-X.png under target/screens relative to the
        // working directory.
        File file = new File("target/screens", String.format("%02d-%s.png", ++screens, activity.getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + screens + ": " + activity.getClass().getName() + " -> " + file);
    }

    private static Context activityOf(Context context) {
        // Dialog contexts can be wrappers around the activity; unwrapping stops at the first
        // Activity or non-wrapper, and a non-Activity result makes the comparison in save fail so
        // the dialog is not drawn.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }
}
