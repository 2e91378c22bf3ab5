/* Stand-in for the Gizwits SDK, which no registry serves (see README, "Stand-ins"). */
package com.gizwits.gizwifisdk.enumration;

public enum GizScheduleWeekday {
    GizScheduleSunday, GizScheduleMonday, GizScheduleTuesday, GizScheduleWednesday,
    GizScheduleThursday, GizScheduleFriday, GizScheduleSaturday;

    public static GizScheduleWeekday valueOf(int ordinal) {
        return values()[ordinal];
    }
}
