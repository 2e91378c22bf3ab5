/*
 * Checks the feedback screen. A send needs both a contact and a description, and each sent entry
 * lands in GizCloud.get().feedbacks. After a send the contact field is cleared and the button
 * stays disabled until FeedbackActivity.DEFAULT_DELAY milliseconds have passed on the main looper.
 */
package com.eldanor.home.view.activity;

import static com.eldanor.home.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eldanor.home.R;
import com.gizwits.gizwifisdk.api.GizCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void sendsContactAndTextWithTheLogThenPausesTheButton() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        TextView contact = activity.findViewById(R.id.et_contact_feedback);
        TextView describe = activity.findViewById(R.id.et_describe_feedback);
        contact.setText("me@example.com");
        // The spaces around the description are trimmed in the stored entry, and the checked log
        // box appends " (log)". Contact and description are joined with ": ".
        describe.setText(" The light is slow ");
        ((CheckBox) activity.findViewById(R.id.cb_log_feedback)).setChecked(true);
        activity.findViewById(R.id.btn_commit_feedback).performClick();
        idle();

        assertEquals("me@example.com: The light is slow (log)", GizCloud.get().feedbacks.get(0));
        assertEquals(string(R.string.feedback_commit_tip), ShadowToast.getTextOfLatestToast());
        assertEquals("", contact.getText().toString());
        assertFalse(activity.findViewById(R.id.btn_commit_feedback).isEnabled());
        // idleFor moves the main looper's clock forward by the delay, which runs the queued task
        // that enables the button again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FeedbackActivity.DEFAULT_DELAY));
        assertTrue(activity.findViewById(R.id.btn_commit_feedback).isEnabled());
    }

    @Test
    public void needsBothContactAndText() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // With both fields empty, the missing contact is reported first; with only the contact
        // filled in, the missing description is reported. Nothing reaches the feedback list in
        // either case.
        activity.findViewById(R.id.btn_commit_feedback).performClick();
        idle();
        assertEquals(string(R.string.feedback_contact_tip), ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.et_contact_feedback)).setText("me@example.com");
        activity.findViewById(R.id.btn_commit_feedback).performClick();
        idle();
        assertEquals(string(R.string.feedback_describe_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(GizCloud.get().feedbacks.isEmpty());
    }

    /**
     * Resolves a string resource through the application, because toasts are compared against
     * resource text.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
