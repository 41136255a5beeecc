/*
 * Gson target holding one device code string read from the "deviceCode" key.
 */
package app.data;

import com.google.gson.annotations.SerializedName;

public final class DeviceCodeData {

    @SerializedName("deviceCode")
    private String deviceCode;

    public final String getDeviceCode() {
        return deviceCode;
    }

    public final void setDeviceCode(String str) {
        deviceCode = str;
    }
}
