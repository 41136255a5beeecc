/*
 * Serializable result of a VIP level lookup: a return code, a message, the level number, its name,
 * an image URL and a deep link. Each value is set through its own setter and starts as 0 or null.
 */
package com.vivo.space.service.jsonparser.data;

import java.io.Serializable;

public class VipLevelData implements Serializable {

    /**
     * A fixed serialVersionUID lets stored instances be matched by this value instead of a
     * computed one; changing it makes previously serialized data unreadable.
     */
    private static final long serialVersionUID = 7652515215684144834L;

    private int mLevel;
    private String mLevelDeepLink;
    private String mLevelImgUrl;
    private String mLevelName;
    private String mMessage;
    /**
     * Nothing here checks this code against the other fields, so callers decide whether the level
     * data is valid.
     */
    private int mRetCode;

    public int getLevel() {
        return mLevel;
    }

    public String getLevelDeepLink() {
        return mLevelDeepLink;
    }

    public String getLevelImgUrl() {
        return mLevelImgUrl;
    }

    public String getLevelName() {
        return mLevelName;
    }

    public String getMessage() {
        return mMessage;
    }

    public int getRetCode() {
        return mRetCode;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    public void setLevelDeepLink(String levelDeepLink) {
        mLevelDeepLink = levelDeepLink;
    }

    public void setLevelImgUrl(String levelImgUrl) {
        mLevelImgUrl = levelImgUrl;
    }

    public void setLevelName(String levelName) {
        mLevelName = levelName;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setRetCode(int retCode) {
        mRetCode = retCode;
    }
}
