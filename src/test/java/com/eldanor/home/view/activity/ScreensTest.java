/*
 * Robolectric tests of ProblemActivity, AboutActivity and TestActivity, each built with setup()
 * and checked through the text of a view, a dialog or a toast. text reads a TextView, and string
 * reads an app string resource, so the expected texts follow the resources.
 */
package com.eldanor.home.view.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldanor.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The plain screens that Profile and the main screen's title bar open. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void problemsShowEachAnswerOnTap() {
        ProblemActivity activity = Robolectric.buildActivity(ProblemActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_item_problem);
        // Four questions are listed. Tapping position 2 opens an AlertDialog whose title is the
        // third question and whose message is the third answer.
        assertEquals(4, list.getCount());
        list.performItemClick(null, 2, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // alertTitle comes from appcompat and message from the platform, which are the ids an
        // appcompat AlertDialog uses.
        assertEquals(string(R.string.problem_ask_3), text(dialog.findViewById(androidx.appcompat.R.id.alertTitle)));
        assertEquals(string(R.string.problem_answer_3), text(dialog.findViewById(android.R.id.message)));
    }

    @Test
    public void aboutShowsTheAppsNameAndVersion() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(string(R.string.app_name), text(activity.findViewById(R.id.tv_name_about)));
        // The whole version text is compared, label included.
        assertEquals("Version 1.0", text(activity.findViewById(R.id.tv_version_about)));
    }

    @Test
    public void theTestScreenToastsEachSegmentTap() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // Each segment's toast joins a word with true; right goes first, then left, so the latest
        // toast shows which tap ran.
        activity.findViewById(R.id.tv_right_segment).performClick();
        assertEquals("Worldtrue", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tv_left_segment).performClick();
        assertEquals("Hellotrue", ShadowToast.getTextOfLatestToast());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
