/*
 * Gson envelope of code, msg and a boolean data flag; only the flag is read back, and it is false
 * when the key is absent.
 */
package app.service2;

import com.google.gson.annotations.SerializedName;

public final class BooleanResponse {
    @SerializedName(value = "code")
    private int code;
    @SerializedName(value = "msg")
    private String msg;
    @SerializedName(value = "data")
    private boolean data;

    public boolean getData() {
        return data;
    }

}
