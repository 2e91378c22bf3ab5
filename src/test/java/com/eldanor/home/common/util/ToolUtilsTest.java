/*
 * Checks ToolUtils' seven-character day strings and LoginUtils' input checks. A day string has one
 * character per weekday, '1' for set, starting at Sunday and ending at Saturday, and the tests
 * cover conversion to and from the SDK weekday list and the message texts taken from string
 * arrays.
 */
package com.eldanor.home.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.robolectric.RuntimeEnvironment;

import com.eldanor.home.R;
import com.gizwits.gizwifisdk.enumration.GizScheduleWeekday;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ToolUtilsTest {

    @Test
    public void loopTextAndWeekdaysFollowTheSevenDayString() {
        // Character 0 is Sunday and character 6 is Saturday, and the list keeps string order.
        assertEquals(Arrays.asList(GizScheduleWeekday.GizScheduleSunday, GizScheduleWeekday.GizScheduleSaturday),
                ToolUtils.loop2Weekdays("1000001"));
        // No day set gives null, not an empty list.
        assertNull(ToolUtils.loop2Weekdays("0000000"));
        assertEquals("0100100", ToolUtils.weekdays2Loop(ToolUtils.loop2Weekdays("0100100")));
        // null converts back to seven zeros, the inverse of the case above.
        assertEquals("0000000", ToolUtils.weekdays2Loop(null));

        Resources res = RuntimeEnvironment.getApplication().getResources();
        String[] loop = res.getStringArray(R.array.timer_loop);
        // timer_loop index 0 is for no days, 1 for all seven, 2 for Sunday plus Saturday, 3 for
        // Monday to Friday.
        assertEquals(loop[0], ToolUtils.weekdays2LoopMessage(null));
        assertEquals(loop[1], ToolUtils.getLoopMessage("1111111"));
        assertEquals(loop[2], ToolUtils.getLoopMessage("1000001"));
        assertEquals(loop[3], ToolUtils.getLoopMessage("0111110"));
        String[] days = res.getStringArray(R.array.timer_weekday);
        // Any other pattern lists day names from timer_weekday by the same index: "0100010" names
        // days 1 and 5 only.
        assertTrue(ToolUtils.getLoopMessage("0100010").contains(days[1]));
        assertTrue(ToolUtils.getLoopMessage("0100010").contains(days[5]));
        assertFalse(ToolUtils.getLoopMessage("0100010").contains(days[2]));
    }

    @Test
    public void loginChecksRejectMalformedInput() {
        assertTrue(LoginUtils.checkPhoneNumber("13800000001"));
        // Ten digits fail, and so do eleven starting with 2.
        assertFalse(LoginUtils.checkPhoneNumber("1380000000"));
        assertFalse(LoginUtils.checkPhoneNumber("23800000001"));
        assertTrue(LoginUtils.checkPassword("eldanor1"));
        // Five characters are too few, and a space is refused whatever the length.
        assertFalse(LoginUtils.checkPassword("12345"));
        assertFalse(LoginUtils.checkPassword("with space"));
        assertTrue(LoginUtils.checkCaptcha("012345"));
        // Captcha digits only: one letter fails it.
        assertFalse(LoginUtils.checkCaptcha("12a456"));
    }
}
