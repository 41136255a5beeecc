/*
 * Adds the cost and error code to a report's parameter map under "cost" and "ERROR_CODE", leaving
 * out any value that is null or empty.
 */
package app.report3;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import report.BaseReport;

/**
 * 耗时 上报
 */
public final class CostReport extends BaseReport {

    public String errorCode;
    public String cost;


    @Override
    public void appendParams(ConcurrentHashMap<String, String> paramsMap) {
        if (!TextUtils.isEmpty(cost)) {
            paramsMap.put("cost", cost);
        }
        if (!TextUtils.isEmpty(errorCode)) {
            paramsMap.put("ERROR_CODE", errorCode);
        }
    }
}
