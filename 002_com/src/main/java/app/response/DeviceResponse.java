/*
 * Gson model of a reply whose data object deserialises to a Device; msg and code are parsed, but
 * only data is exposed.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import com.vivo.space.service.centerpage.center.Device;

public final class DeviceResponse {
    @SerializedName("msg")
    private String message;
    @SerializedName("code")
    private Integer code;
    @SerializedName("data")
    private Device data;

    public final Device getData() {
        return this.data;
    }
}
