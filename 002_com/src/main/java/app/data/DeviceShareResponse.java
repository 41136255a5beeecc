/*
 * Gson target for a device-share reply, keyed "code", "msg" and "data".
 */
package app.data;

import com.google.gson.annotations.SerializedName;
import com.vivo.space.component.share.deviceshare.EwDeviceShareData;

public final class DeviceShareResponse {

    @SerializedName("code")
    private String mCode;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("data")
    private EwDeviceShareData mData;

    /**
     * Returns the parsed "data" object, or null when the key is absent.
     */
    public final EwDeviceShareData getData() {
        return mData;
    }
}
