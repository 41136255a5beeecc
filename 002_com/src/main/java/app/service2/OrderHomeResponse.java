/*
 * Gson envelope for the order home reply: code, data and msg map from JSON, and only data has a
 * getter.
 */
package app.service2;

import com.google.gson.annotations.SerializedName;

public final class OrderHomeResponse {

    @SerializedName("code")
    private String code;

    @SerializedName("data")
    private OrderHomeData data;

    @SerializedName("msg")
    private String msg;

    public final OrderHomeData getData() {
        return this.data;
    }
}
