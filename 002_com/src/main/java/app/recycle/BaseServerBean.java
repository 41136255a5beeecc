/*
 * Holds the code and msg fields that Gson reads from a server reply, with getters, setters and a
 * toString that prints both.
 */
package app.recycle;

import com.google.gson.annotations.SerializedName;

public class BaseServerBean {
    @SerializedName("code")
    private int mCode = -1;
    @SerializedName("msg")
    private String mMsg;

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setCode(int code) {
        mCode = code;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    @Override
    public String toString() {
        return "BaseServerBean{" +
                "mCode=" + mCode +
                ", mMsg='" + mMsg + '\'' +
                '}';
    }
}
