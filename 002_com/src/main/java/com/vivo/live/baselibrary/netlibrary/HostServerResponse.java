/*
 * Describes the host server's JSON envelope. It names the keys for the result code, legacy code,
 * message and data, and treats either code being 0 as success.
 */
package com.vivo.live.baselibrary.netlibrary;

import androidx.annotation.Keep;

@Keep
public class HostServerResponse implements ResponseFormat {

    /**
     * Both codes default to -1, so a response that sets neither one fails isSuccess.
     */
    public int code = -1;

    /**
     * 已废弃 请使用{@link #code}
     */
    @Deprecated
    public int retcode = -1;

    public String msg;

    public Object data;

    @Override
    public boolean isSuccess() {
        return code == 0 || retcode == 0;
    }

    @Override
    public String getCodeFieldName() {
        return "code";
    }

    @Override
    public String getCodeFieldName2() {
        return "retcode";
    }

    @Override
    public String getDataFieldName() {
        return "data";
    }

    @Override
    public String getMessageFieldName() {
        return "msg";
    }

    /**
     * Always reports the data as changed.
     */
    @Override
    public boolean isDataUnchanged() {
        return false;
    }
}
