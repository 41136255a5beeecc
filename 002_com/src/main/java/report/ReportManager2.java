package report;

import android.content.Context;

import logging.SdkLog;

/**
 * Stand-in for the QQ share client's analytics reporter: no report server is contacted, each
 * event is written to the log.
 */
public final class ReportManager2 {
    private static final ReportManager2 INSTANCE = new ReportManager2();

    private Context context;

    private ReportManager2() {
    }

    public static ReportManager2 getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void report(String event, String params, String value) {
        SdkLog.debug("openSDK_LOG.Report", "report " + event + " params=" + params + " value=" + value
                + (context == null ? " (not initialised)" : ""));
    }
}
