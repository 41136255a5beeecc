/*
 * Adds an error code and an optional reason to a report's parameters. The code is always written,
 * as "-1" if it was never set, and an empty reason is skipped.
 */
package app.report3;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import report.BaseReport;

/**
 * 错误码 上报
 */
public final class ErrorCodeReport extends BaseReport {

    public int errorCode = -1;
    public String reason;

    @Override
    public void appendParams(ConcurrentHashMap<String, String> paramsMap) {
        if (!TextUtils.isEmpty(reason)) {
            paramsMap.put("reason", reason);
        }
        paramsMap.put("ERROR_CODE", String.valueOf(errorCode));

    }
}
