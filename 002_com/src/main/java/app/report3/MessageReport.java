/*
 * Copies the message type, error code and command code of an IM message into a report's
 * parameters, skipping any value that is null or empty.
 */
package app.report3;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import report.BaseReport;

/**
 * im msg related report.
 */
public final class MessageReport extends BaseReport {
    public String msgType; //消息类型
    public String errorCode;
    public String cmdCode;

    /**
     * Keys are MSG_TYPE, ERROR_CODE and CMD_CODE; an empty field leaves its key out of the map.
     */
    @Override
    public void appendParams(ConcurrentHashMap<String, String> paramsMap) {
        if (!TextUtils.isEmpty(msgType)) {
            paramsMap.put("MSG_TYPE", msgType);
        }
        if (!TextUtils.isEmpty(errorCode)) {
            paramsMap.put("ERROR_CODE", errorCode);
        }
        if (!TextUtils.isEmpty(cmdCode)) {
            paramsMap.put("CMD_CODE", cmdCode);
        }
    }
}
