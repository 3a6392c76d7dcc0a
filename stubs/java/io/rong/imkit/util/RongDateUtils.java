/*
 * Stand-in for the IM service (RongIM SDK): see io.rong.imlib.RongIMClient.
 */
package io.rong.imkit.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Times for conversation lists and chats: today as "HH:mm", then yesterday, then dates. */
public class RongDateUtils {

    public static String getConversationListFormatDate(Date date) {
        int days = daysAgo(date);
        if (days == 0) {
            return format("HH:mm", date);
        }
        return days == 1 ? "昨天" : format("yyyy/M/d", date);
    }

    public static String getConversationFormatDate(Date date) {
        int days = daysAgo(date);
        if (days == 0) {
            return format("HH:mm", date);
        }
        return days == 1 ? "昨天 " + format("HH:mm", date) : format("yyyy/M/d HH:mm", date);
    }

    /** 0 for today, 1 for yesterday, 2 for anything else. */
    private static int daysAgo(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        for (int days = 0; days < 2; days++) {
            if (day.get(Calendar.YEAR) == today.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                return days;
            }
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        return 2;
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
