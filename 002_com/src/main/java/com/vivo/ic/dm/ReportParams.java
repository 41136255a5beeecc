package com.vivo.ic.dm;

import java.util.Map;

import app.exposure.ServiceReporter;

/**
 * Fills the common customer-service report parameters: the app code under its key and the tag
 * content (ServiceReporter.getTagContent) under the tag key.
 */
public final class ReportParams {
    private ReportParams() {
    }

    public static void fill(String appCodeKey, String appCode, String tagKey, Map<String, String> params) {
        params.put(appCodeKey, appCode);
        params.put(tagKey, ServiceReporter.getTagContent());
    }

    public static void addParams(String appCodeKey, String appCode, String tagKey, Map<String, String> params) {
        fill(appCodeKey, appCode, tagKey, params);
    }

    public static void putParams(String appCodeKey, String appCode, String tagKey, Map<String, String> params) {
        fill(appCodeKey, appCode, tagKey, params);
    }

    public static void putReportParams(String appCodeKey, String appCode, String tagKey, Map<String, String> params) {
        fill(appCodeKey, appCode, tagKey, params);
    }
}
