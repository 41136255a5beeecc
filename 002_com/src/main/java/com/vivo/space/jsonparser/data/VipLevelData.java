/*
 * Carries a VIP level reply: a return code, a message, and the numeric level with its display
 * name. All four are set and read through plain accessors with no checks. It is Serializable with
 * a fixed version id, so objects can be written to and read from streams.
 */
package com.vivo.space.jsonparser.data;

import java.io.Serializable;

/**
 * Function : VIP等级数据
 */

public class VipLevelData implements Serializable{
    private static final long serialVersionUID = 7652515215684144834L;
    private int mRetCode;
    private String mMessage;
    private int mLevel;
    private String mLevelName;

    public int getRetCode() {
        return mRetCode;
    }

    public void setRetCode(int mRetCode) {
        this.mRetCode = mRetCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int mLevel) {
        this.mLevel = mLevel;
    }

    public String getLevelName() {
        return mLevelName;
    }

    public void setLevelName(String mLevelName) {
        this.mLevelName = mLevelName;
    }
}
