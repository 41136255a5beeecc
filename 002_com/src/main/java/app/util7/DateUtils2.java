/*
 * Turns timestamps or "yyyy-MM-dd HH:mm" strings into relative labels (just now, minutes ago,
 * today, yesterday) or into month-day or full-date text, and offers day-count and same-day checks.
 * Display patterns come from string resources and are built once, when the class loads, into
 * shared static formatters. convertDateLine formats epoch seconds into the string form that
 * formatRelativeDateString then parses back. The other methods stand alone and either read the
 * clock or take both times as arguments.
 */
package app.util7;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.text.TextUtils;

import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import logging.ErrorLogger;

public final class DateUtils2
{
    private final static SimpleDateFormat hourMinuteFormat;
    private final static SimpleDateFormat thisYearFormat;
    public final static SimpleDateFormat yearMonthDayTimeFormat;
    public final static SimpleDateFormat yearMonthDayHmsFormat;
    public final static SimpleDateFormat yearMonthDayFormat;
    public final static SimpleDateFormat yearMonthOtherFormat;
    public final static SimpleDateFormat managerDateFormat;

    static {
        // The application instance must exist before this class is first used, because every
        // pattern string is read from its resources here.
        Resources resources = BaseApplication.getInstance().getResources();
        hourMinuteFormat = new SimpleDateFormat(resources.getString(R.string.space_lib_h_m_format_string));
        thisYearFormat = new SimpleDateFormat(resources.getString(R.string.space_lib_this_year_date_format_string));
        yearMonthDayTimeFormat = new SimpleDateFormat(
                resources.getString(R.string.space_lib_year_month_day_time_other_format_string));
        yearMonthDayHmsFormat = new SimpleDateFormat(resources.getString(R.string.space_lib_year_month_day_h_m_s_format_string));
        yearMonthDayFormat = new SimpleDateFormat(resources.getString(R.string.space_lib_year_month_day_format_string));
        new SimpleDateFormat(resources.getString(R.string.space_lib_year_month_format_string));
        yearMonthOtherFormat = new SimpleDateFormat(resources.getString(R.string.space_lib_year_month_other_format_string));
        new SimpleDateFormat(resources.getString(R.string.space_lib_year_month_day_other_format_string));
        new SimpleDateFormat(resources.getString(R.string.space_lib_month_day_format_string));
        new SimpleDateFormat(resources.getString(R.string.space_lib_month_date_hour_format_string));
        managerDateFormat = new SimpleDateFormat(resources.getString(R.string.space_lib_year_month_day_format_manager_string));
    }

    /**
     * dateLine holds epoch seconds as decimal text; it is multiplied by 1000, formatted in the
     * local zone and passed on. Non-numeric text, or any exception thrown further down, gives "".
     */
    public static String convertDateLine(ContextWrapper contextWrapper, String dateLine) {
        try {
            return DateUtils2.formatRelativeDateString(contextWrapper, new SimpleDateFormat("yyyy-MM-dd HH:mm")
                    .format(new Date(Long.parseLong(dateLine) * 1000)));
        }
        catch(Exception e) {
            LogUtils.errorWithThrowable("DateUtils", "dateLineConvert ex:", e);
        }
        return "";
    }

    /**
     * Compares the timestamp with today's local date. The same day gives hours and minutes; the
     * previous day in the same year gives the yesterday label plus hours and minutes; another day
     * that year uses the this-year pattern; any other year uses the full year-month-day-time
     * pattern.
     */
    public static String formatRelativeTime(long time){
        Context context = BaseApplication.getInstance();
        Date date = new Date(time);
        Calendar calendar = Calendar.getInstance();
        Calendar calendar2 = new GregorianCalendar();
        calendar2.setTimeInMillis(time);
        int nowYear = calendar.get(Calendar.YEAR);
        int nowDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        if(calendar2.get(Calendar.YEAR) == nowYear) {
            int dayOfYear = calendar2.get(Calendar.DAY_OF_YEAR);
            if(dayOfYear == nowDayOfYear) {
                return DateUtils2.hourMinuteFormat.format(date);
            }
            else {
                // Stepping the current calendar back one day makes the following day-of-year
                // comparison match only yesterday.
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                if(calendar2.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
                    return context.getString(R.string.space_lib_yesterday) + " " + DateUtils2.hourMinuteFormat.format(date);
                }
                else {
                    return DateUtils2.thisYearFormat.format(date);
                }
            }
        }
        else {
            return DateUtils2.yearMonthDayTimeFormat.format(date);
        }
    }

    /**
     * Parses dateStr as "yyyy-MM-dd HH:mm" in the local zone and compares it with local midnight
     * today. Times after midnight become just before, N minutes before, or today plus the HH:mm
     * part. Earlier times get a month-day pattern in the current year, or yearMonthDayFormat in
     * other years. Empty or unparsable input gives "".
     */
    public static String formatRelativeDateString(ContextWrapper contextWrapper, String dateStr) {
        String result = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }
        Date pDate = null;
        try {
            pDate = format.parse(dateStr);
        } catch (ParseException e) {
            LogUtils.errorWithThrowable("DateUtils", "ex", e);
        }
        if (pDate == null) {
            return result;
        }
        int year = Integer.parseInt(new SimpleDateFormat("yyyy").format(pDate));
        int hour = Integer.parseInt(new SimpleDateFormat("HH").format(pDate));
        int minute = Integer.parseInt(new SimpleDateFormat("mm").format(pDate));

        Calendar mCurrentCalendar = Calendar.getInstance();
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.set(Calendar.YEAR, mCurrentCalendar.get(Calendar.YEAR));
        mCalendar.set(Calendar.MONTH, mCurrentCalendar.get(Calendar.MONTH));
        mCalendar.set(Calendar.DATE, mCurrentCalendar.get(Calendar.DATE));
        mCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mCalendar.set(Calendar.MINUTE, 0);
        mCalendar.set(Calendar.SECOND, 0);
        // The current year, hour and minute must be read here, before setTime below overwrites
        // mCurrentCalendar with the parsed date.
        int nowYear = mCurrentCalendar.get(Calendar.YEAR);
        int nowMinute = mCurrentCalendar.get(Calendar.MINUTE);
        int nowHour = mCurrentCalendar.get(Calendar.HOUR_OF_DAY);
        mCurrentCalendar.setTime(pDate);
        if (mCurrentCalendar.after(mCalendar)) {
            // Only hours and minutes are compared, since the date is already known to be after
            // midnight today. With the time now 14:30, an input of 14:29 gives a difference of 1
            // and the just-before text, while 14:20 gives 10 followed by the minutes-before text.
            if (nowHour == hour) {
                int minutes = nowMinute - minute;
                if (minutes <=1) {
                    result = contextWrapper.getString(R.string.space_lib_just_before);
                } else {
                    result = minutes + contextWrapper.getString(R.string.space_lib_minutes_before);
                }
            } else if (nowHour - 1 == hour) {
                // For the previous hour, 60 is added to span the hour boundary. At 14:10, an input
                // of 13:50 gives 10 + 60 - 50 = 20 minutes; at 14:55 the same input gives 65,
                // which falls through to the today label with "13:50".
                int minutes = nowMinute + 60 - minute;
                if (minutes >= 60) {
                    result = contextWrapper.getString(R.string.space_lib_today) + " " + dateStr.split(" ")[1];
                } else {
                    result = minutes + contextWrapper.getString(R.string.space_lib_minutes_before);
                }
            } else {
                result = contextWrapper.getString(R.string.space_lib_today) + " " + dateStr.split(" ")[1];
            }
        } else {
            if (nowYear == year) {
                result = new SimpleDateFormat(contextWrapper.getString(R.string.space_lib_month_day_format_string)).format(pDate);
            } else {
                result = yearMonthDayFormat.format(pDate);
            }
        }
        return result;
    }

    /**
     * Returns -1 when lastTimeMillis is earlier than nowTimeMillis. Otherwise both values are
     * rounded up to whole 86,400,000 ms days counted from the epoch, and the difference is
     * returned. For example, 86,400,001 rounds to day 2 and 86,400,000 stays day 1, giving 1;
     * equal times give 0.
     */
    public static int getDayDifference(long lastTimeMillis, long nowTimeMillis) {
        if (lastTimeMillis<nowTimeMillis) {
            return -1;
        }

        long dayMillis = 86400000L;
        // a started day counts as a whole day
        int lastDays = (int) (lastTimeMillis % dayMillis > 0 ? lastTimeMillis / dayMillis + 1 : lastTimeMillis / dayMillis);
        int nowDays = (int) (nowTimeMillis % dayMillis > 0 ? nowTimeMillis / dayMillis + 1 : nowTimeMillis / dayMillis);
        int daysHasLong = lastDays - nowDays;
        return daysHasLong;
    }

    /**
     * Counts calendar days from lastTime to now in the local zone, using day of year, and compares
     * the count with days. A lastTime of zero or less, and any exception, give true.
     */
    public static boolean isExceedDays(int days,long lastTime){
        try {
            if (lastTime <= 0) {
                LogUtils.debug("DateUtils", "isExceedOneDay but lastTime is null");
                return true;
            }
            Date lastDate = new Date(lastTime);
            Date nowSystemTime = new Date(System.currentTimeMillis());

            // 之前的时间
            Calendar lastData = Calendar.getInstance();
            lastData.setTime(lastDate);

            // 当前时间
            Calendar nowData = Calendar.getInstance();
            nowData.setTime(nowSystemTime);

            // 判断天数差
            int lastDay = lastData.get(Calendar.DAY_OF_YEAR);
            int nowDay = nowData.get(Calendar.DAY_OF_YEAR);
            int lastYear = lastData.get(Calendar.YEAR);
            int nowYear = nowData.get(Calendar.YEAR);
            if (lastYear != nowYear) {
                int differentDay = 0;

                // Adds the length of each year from lastYear up to, but not including, nowYear,
                // with 366 for Gregorian leap years (divisible by 4 but not by 100, or divisible
                // by 400).
                while (lastYear < nowYear) {
                    // 判断闰年
                    if ((lastYear % 4 == 0 && lastYear % 100 != 0) || (lastYear % 400 == 0)) {
                        differentDay += 366;
                    } else {
                        differentDay += 365;
                    }
                    lastYear++;
                }
                // Subtracting lastDay and adding nowDay turns the whole-year total into a day gap:
                // day 365 of a 365-day year to day 1 of the next year gives 365 - 365 + 1 = 1.
                differentDay = differentDay - lastDay + nowDay;
                LogUtils.debug("DateUtils", "different year and differentDay = " + differentDay);
                return differentDay >= days;
            } else {
                // Within one year the gap is the day-of-year difference, so an earlier time on the
                // same day gives 0.
                int differentDay = nowDay - lastDay;
                LogUtils.debug("DateUtils", "same year and differentDay = " + differentDay);
                return  differentDay >= days;
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("DateUtils", "isExceedOneDay error = ",e);
            return true;
        }
    }

    /**
     * Formats both times as yyyy-MM-dd in the default time zone and compares the text, so any two
     * times on the same local calendar day match; a formatting error gives false.
     */
    public static boolean isSameDayAsNow(long goalTimeMillis){
        long nowSystemTime = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            String lastSystemTimeStr = simpleDateFormat.format(goalTimeMillis);
            String nowSystemTimeStr = simpleDateFormat.format(nowSystemTime);
            return lastSystemTimeStr.equals(nowSystemTimeStr);
        } catch (IllegalArgumentException e) {
            LogUtils.error( "DateUtils", "isSameDay IllegalArgumentException:" + e);
        }
        return false;
    }

    /**
     * Same text comparison as isSameDayAsNow, but between two given timestamps; any exception is
     * logged and gives false.
     */
    public static boolean isSameDay(long goalTimeMillis1,long goalTimeMillis2){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            String lastSystemTimeStr = simpleDateFormat.format(goalTimeMillis1);
            String nowSystemTimeStr = simpleDateFormat.format(goalTimeMillis2);
            return lastSystemTimeStr.equals(nowSystemTimeStr);
        } catch (Exception e) {
            ErrorLogger.logError("isSameDay IllegalArgumentException:", "DateUtils", e);
        }
        return false;
    }

    /**
     * The local calendar date of a timestamp, as yyyy-MM-dd.
     */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    /**
     * Formats a millisecond count as HH:mm:ss in GMT so it reads as elapsed time: 3,723,000 ms
     * gives "01:02:03". HH wraps at 24 hours, so 90,000,000 ms gives "01:00:00". A formatting
     * error leaves "0:00".
     */
    public static String formatHourMinuteSeconds(long nextTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String dateText = "0:00";
        try {
            dateText = simpleDateFormat.format(nextTime);
        } catch (IllegalArgumentException e) {
            LogUtils.error( "DateUtils", "timeParseHourMinuteSeconds IllegalArgumentException:" + e);
        }
        return dateText;
    }
}
