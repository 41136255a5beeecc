/*
 * Envelope of only code and msg, the latter held in message; Gson skips any data key by default.
 */
package app.service2;

import com.google.gson.annotations.SerializedName;

public final class MessageResponse {
    @SerializedName(value = "code")
    private int code;
    @SerializedName(value = "msg")
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

}
