package com.torviria.widget.timepicker;

import android.icu.util.ChineseCalendar;

/**
 * Chinese lunar calendar facts for the lunar date picker, read from ICU's ChineseCalendar. A lunar
 * year is named by the Gregorian year it mostly falls in.
 */
final class LunarCalendar {
    // ICU counts extended Chinese years from 2637 BC.
    private static final int EXTENDED_YEAR_OFFSET = 2637;

    private LunarCalendar() {
    }

    private static ChineseCalendar firstDayOf(int year) {
        ChineseCalendar calendar = new ChineseCalendar();
        calendar.clear();
        calendar.set(ChineseCalendar.EXTENDED_YEAR, year + EXTENDED_YEAR_OFFSET);
        calendar.set(ChineseCalendar.MONTH, 0);
        calendar.set(ChineseCalendar.IS_LEAP_MONTH, 0);
        calendar.set(ChineseCalendar.DAY_OF_MONTH, 1);
        calendar.getTimeInMillis();
        return calendar;
    }

    /**
     * The month (1 to 12) that the year's leap month repeats, 0 when the year has none.
     */
    static int getLeapMonth(int year) {
        ChineseCalendar calendar = firstDayOf(year);
        for (int i = 0; i < 13; i++) {
            if (calendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1) {
                return calendar.get(ChineseCalendar.MONTH) + 1;
            }
            calendar.add(ChineseCalendar.MONTH, 1);
            if (calendar.get(ChineseCalendar.EXTENDED_YEAR) != year + EXTENDED_YEAR_OFFSET) {
                break;
            }
        }
        return 0;
    }

    /**
     * Days (29 or 30) of the year's month at the given place, 1 for the first: in a year with a
     * leap month, the leap month takes the place after the month it repeats.
     */
    static int getDaysInMonth(int year, int month) {
        ChineseCalendar calendar = firstDayOf(year);
        if (month > 1) {
            calendar.add(ChineseCalendar.MONTH, month - 1);
        }
        long start = calendar.getTimeInMillis();
        calendar.add(ChineseCalendar.MONTH, 1);
        return (int) Math.round((calendar.getTimeInMillis() - start) / 86400000.0);
    }
}
