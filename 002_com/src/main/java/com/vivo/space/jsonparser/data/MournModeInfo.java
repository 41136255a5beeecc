package com.vivo.space.jsonparser.data;

/**
 * Answer of the mourn mode query: code "0" means the data is valid, and data tells whether the
 * app shows in mourn (grey) mode.
 */
public final class MournModeInfo {
    private String code;
    private String msg;
    private boolean data;

    public final String getCode() {
        return code;
    }

    public final String getMsg() {
        return msg;
    }

    public final boolean isMournMode() {
        return data;
    }
}
