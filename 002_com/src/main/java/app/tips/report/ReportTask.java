/*
 * Runnable that forwards one event id and its params to the reporter held by a
 * TipsStatisticsReporter, on whichever thread executes it.
 */
package app.tips.report;

import java.util.Map;

/**
 * 名称：上报相关的执行
 */

final class ReportTask implements Runnable {

    final TipsStatisticsReporter reporter;
    final String eventId;
    final Map params;

    ReportTask(TipsStatisticsReporter reporter, String eventId, Map params) {
        this.reporter = reporter;
        this.eventId = eventId;
        this.params = params;
    }

    @Override
    public final void run() {
        // Reads the reporter field at run time rather than at construction.
        reporter.reporter.report(eventId, params);
    }
}
