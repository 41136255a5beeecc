package app.report3;

import app.retry.RetryBusinessReportData;

import java.util.concurrent.ConcurrentHashMap;

import log.ImLogger;

import report.BaseReport;

/**
 * Retry related report.
 */
public final class RetryReport extends BaseReport {

    public RetryBusinessReportData retryConfig;

    /**
     * Reports the given retry info.
     */
    public void reportRetry(RetryBusinessReportData retryBusinessReportData) {
        // Kept in a field because appendParams reads it from there; it has to be set before
        // report runs.
        retryConfig = retryBusinessReportData;
        ImLogger.logWarning("RetryReport",
                retryBusinessReportData.toString());
        eventName = "00005|153";
        report();
    }

    @Override
    public void appendParams(ConcurrentHashMap<String, String> paramsMap) {
        // With no retry data, none of the three retry keys is added.
        if (retryConfig != null) {
            paramsMap.put("retry_cycle", String.valueOf(retryConfig.retryCycle));
            paramsMap.put("retry_count", String.valueOf(retryConfig.totalRetryCount));
            // The flag is sent as "1" or "0" rather than true or false.
            paramsMap.put("canceled", retryConfig.isCanceled ? "1" : "0");
        }
    }
}
