/*
 * Fills a report's parameter map from three string fields, copying each under its upper-case key
 * only when it is non-empty.
 */
package app.report3;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import report.BaseReport;

public final class GapChangeReport extends BaseReport {

    public String errorCode;
    public String stableChange;
    public String stableGap;


    /**
     * An instance with all three fields null or empty adds nothing to the map.
     */
    @Override
    public void appendParams(ConcurrentHashMap<String, String> paramsMap) {
        if (!TextUtils.isEmpty(errorCode)) {
            paramsMap.put("ERROR_CODE", errorCode);
        }
        if (!TextUtils.isEmpty(stableGap)) {
            paramsMap.put("STABLE_GAP", stableGap);
        }
        if (!TextUtils.isEmpty(stableChange)) {
            paramsMap.put("STABLE_CHANGE", stableChange);
        }
    }
}
