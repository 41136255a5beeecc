/*
 * Collects details of a failed load through setters: a code, a message, the thrown error and the
 * URL. The fields carry no Gson annotations, so they are filled in code, not parsed.
 */
package com.vivo.space.shop.bean;

public class BillLoadFailBean {
    /**
     * Starts at -1, so getCode() returns -1 until setCode is called. This separates an unset code
     * from a real 0.
     */
    private int mCode = -1;
    private String mMsg;
    private Throwable mThrowable;
    private String mUrl;

    public final int getCode() {
        return mCode;
    }

    public final String getMsg() {
        return mMsg;
    }

    public final Throwable getThrowable() {
        return mThrowable;
    }

    public final String getUrl() {
        return mUrl;
    }

    public final void setCode(int code) {
        mCode = code;
    }

    public final void setMsg(String msg) {
        mMsg = msg;
    }

    public final void setThrowable(Throwable throwable) {
        mThrowable = throwable;
    }

    public final void setUrl(String url) {
        mUrl = url;
    }
}
