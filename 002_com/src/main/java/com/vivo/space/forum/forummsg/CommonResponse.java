package com.vivo.space.forum.forummsg;

import com.google.gson.annotations.SerializedName;

/**
 * Plain result of a message-center command that returns no data, such as clearing the unread
 * numbers. Code 0 is success.
 */
public class CommonResponse {

    @SerializedName("code")
    private int mCode;

    @SerializedName("msg")
    private String mMsg;

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    public boolean isSuccess() {
        return mCode == 0;
    }
}
