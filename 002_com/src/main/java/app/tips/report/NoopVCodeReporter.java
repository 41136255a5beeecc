/*
 * Fallback VCodeReporter: init only writes a log line, and report discards every event and its
 * parameters.
 */
package app.tips.report;

import android.content.Context;

import com.vivo.tipshelper.util.common.SLog;

import java.util.Map;

/**
 * 名称：缺省的什么都不做实现
 */

final class NoopVCodeReporter implements VCodeReporter {

    @Override
    public final void init(Context ctx) {
        SLog.i("TipsStatisticsReporter", "default vCodeReporter");
    }

    @Override
    public final void report(String eventId, Map<String, String> params) {
        // nothing to report
    }
}
