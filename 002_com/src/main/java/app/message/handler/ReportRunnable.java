/*
 * Background task that builds a CostReport with an error code and the serialised cost list, then
 * calls report() on it.
 */
package app.message.handler;

import android.util.Log;

import app.report3.CostReport;
import app.util4.VivoLog;

import report.BaseReport;

final class ReportRunnable implements Runnable {
    public final String costList;
    public final int code;

    public ReportRunnable(int code, String costList) {
        this.code = code;
        this.costList = costList;
    }

    @Override
    public final void run() {
        BaseReport report = null;
        try {
            // The report is created by reflection with a fixed event name. If instantiation
            // throws, the stack trace is logged and report stays null.
            report = (BaseReport)CostReport.class.newInstance();
            report.eventName = "00011|153";
        } catch (Exception e) {
            VivoLog.error("ReportManager", Log.getStackTraceString(e));
        }

        CostReport costReport = (CostReport) report;
        // A null report skips sending, so a failed instantiation leaves only the log entry.
        if (costReport != null) {
            // The code is stored as decimal text, so 200 becomes "200".
            costReport.errorCode = String.valueOf(this.code);
            costReport.cost = this.costList;
            costReport.report();
        }
    }
}
