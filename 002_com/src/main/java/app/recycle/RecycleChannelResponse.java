/*
 * Maps a reply with a code, a msg and a data object that names one recycle channel by code and by
 * name.
 */
package app.recycle;

import com.google.gson.annotations.SerializedName;

public final class RecycleChannelResponse {
    @SerializedName("data")
    private RecycleChannelData data;
    @SerializedName("code")
    private int code = -1;
    @SerializedName("msg")
    private String msg;

    public final int getCode() {
        return code;
    }

    public final RecycleChannelData getData() {
        // Null when the reply has no data field.
        return data;
    }

    public static final class RecycleChannelData {
        @SerializedName("recoverChannelCode")
        private String recoverChannelCode;
        @SerializedName("recoverChannelName")
        private String recoverChannelName;

        public final String getRecoverChannelCode() {
            return recoverChannelCode;
        }

        public final String getRecoverChannelName() {
            return recoverChannelName;
        }
    }
}
