/*
 * Computes local-time boundaries for the current day, the Monday-based week and the month as epoch
 * milliseconds. It also tests whether two timestamps share a day, week or month, using Calendar in
 * the default time zone throughout. ActionDbHelper.clearExpiredRecords compares stored timestamps
 * against these boundaries.
 */
package point.sdk;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date time utils method
 *
 */
public final class DateTimeUtils {

    /**
     * Fourteen digits from year down to second, so later instants format to larger numbers.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * Reads the date as a yyyyMMddHHmmss number rather than as epoch time; if parsing fails, the
     * string is logged and Long.MAX_VALUE is returned.
     */
    public static long parseDateAsLong(Date date) {
        long id = Long.MAX_VALUE;
        String dateStr = dateFormat.format(date);

        try {
            id = Long.parseLong(dateStr);
            return id;
        } catch (Exception exception) {
            LogUtils.error("DateTimeUtils", "getDateCompatAsInt error. dateStr: " + dateStr);
            return id;
        }
    }

    /**
     * Field 5 is DAY_OF_MONTH and fields 11 to 14 are hour of day, minute, second and millisecond,
     * so this gives midnight on the first of the current month.
     */
    public static long getMonthStart() {
        Calendar period = Calendar.getInstance();
        period.set(5, 1);
        period.set(11, 0);
        period.set(12, 0);
        period.set(13, 0);
        period.set(14, 0);
        return period.getTime().getTime();
    }

    /**
     * With Monday (2) as the first day of the week, setting DAY_OF_WEEK to Monday moves to this
     * week's Monday, so on a Sunday the result is six days back; the time is then cut to midnight.
     */
    public static long getWeekStart() {
        Calendar period = Calendar.getInstance();
        period.setFirstDayOfWeek(2);
        period.set(7, 2);
        period.set(11, 0);
        period.set(12, 0);
        period.set(13, 0);
        period.set(14, 0);
        return period.getTime().getTime();
    }

    /**
     * Today at 00:00:00.000 local time.
     */
    public static long getDayStart() {
        Calendar period = Calendar.getInstance();
        period.set(11, 0);
        period.set(12, 0);
        period.set(13, 0);
        period.set(14, 0);
        return period.getTime().getTime();
    }

    /**
     * Compares YEAR (1), MONTH (2) and DAY_OF_MONTH (5) of both instants, so the time of day is
     * ignored.
     */
    public static boolean isSameDay(long date1, long date2) {
        Date date = new Date(date1);
        Date date2Obj = new Date(date2);

        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2Obj);

        int year1 = calendar1.get(1);
        int year2 = calendar2.get(1);
        int month1 = calendar1.get(2);
        int month2 = calendar2.get(2);
        int day1 = calendar1.get(5);
        int day2 = calendar2.get(5);

        return year1 == year2 && month1 == month2 && day1 == day2;
    }

    public static boolean isSameMonth(long date1, long date2) {
        Date date = new Date(date1);
        Date date2Obj = new Date(date2);

        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2Obj);

        int year1 = calendar1.get(1);
        int year2 = calendar2.get(1);
        int month1 = calendar1.get(2);
        int month2 = calendar2.get(2);

        return year1 == year2 && month1 == month2;
    }

    public static boolean isSameWeek(long date1, long date2) {
        Date date = new Date(date1);
        Date date2Obj = new Date(date2);

        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        // Weeks start on Monday, so a Sunday falls in the same week as the Monday six days before
        // it. Each date is moved to the Monday of its week (field 7 is DAY_OF_WEEK), and those
        // Mondays are compared by year and field 6, DAY_OF_YEAR.
        calendar1.setFirstDayOfWeek(2);
        calendar2.setFirstDayOfWeek(2);
        calendar1.setTime(date);
        calendar2.setTime(date2Obj);
        calendar1.set(7, 2);
        calendar2.set(7, 2);

        int year1 = calendar1.get(1);
        int year2 = calendar2.get(1);
        int week1 = calendar1.get(6);
        int week2 = calendar2.get(6);

        return year1 == year2 && week1 == week2;
    }
}
