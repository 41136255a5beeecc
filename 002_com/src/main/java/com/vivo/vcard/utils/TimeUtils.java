package com.vivo.vcard.utils;

import java.util.Calendar;

/** Calendar tests of the card SDK. */
public final class TimeUtils {
    private TimeUtils() {
    }

    /** Whether time falls in this calendar month or the one before it. */
    public static boolean isWithinTwoMonths(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        int months = (now.get(Calendar.YEAR) - then.get(Calendar.YEAR)) * 12
                + now.get(Calendar.MONTH) - then.get(Calendar.MONTH);
        return months >= 0 && months <= 1;
    }
}
