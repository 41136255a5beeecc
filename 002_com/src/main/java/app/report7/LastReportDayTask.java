/*
 * Runnable that flushes all stored upgrade events at most once per calendar day. The day is a
 * yyyy-MM-dd string in the device's default time zone. It holds the ReportHelper class lock while
 * checking and updating the saved day and the has_report flag, so two runs cannot both flush for
 * the same day.
 */
package app.report7;

import upgrade.prefs.UpgradePrefs;

import java.text.SimpleDateFormat;
import java.util.Calendar;

final class LastReportDayTask implements Runnable {
    @Override
    public final void run() {
        Class reportHelperClass = ReportHelper.class;
        synchronized (reportHelperClass) {
            UpgradePrefs.SharedPrefsImpl instance = UpgradePrefs.getInstance();
            Calendar calendar = Calendar.getInstance();
            long timeInMillis = calendar.getTimeInMillis();
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
            String currentMs = dayFormat.format(timeInMillis);
            // When no day is stored, the current day is the default, so on first use only a
            // missing has_report flag can trigger the flush.
            String lastReportDay = instance.getString("last_report_day", currentMs);
            UpgradePrefs.SharedPrefsImpl instance2 = UpgradePrefs.getInstance();
            boolean hasReport = instance2.getFlag("has_report");
            boolean dayEqual = currentMs.equals(lastReportDay);
            // 当天已上报过则不再上报
            if (!dayEqual || !hasReport) {
                // After the flush, today's day string is saved and has_report is written. Later
                // runs on the same day skip until the date string changes.
                ReportHelper.reportAllAfter24Hours();
                String lastDaykey = "last_report_day";
                UpgradePrefs.getInstance().putString(lastDaykey, currentMs);
                String hKey = "has_report";
                UpgradePrefs.getInstance().putFlag(hKey);
            }
        }
    }

    public LastReportDayTask() {}
}
