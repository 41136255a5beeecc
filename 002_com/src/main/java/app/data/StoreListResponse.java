/*
 * Gson target for a store-list reply: a string code, a message and a list of NearestStoreBean.
 */
package app.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class StoreListResponse {
    @SerializedName("code")
    private String mCode;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("data")
    private List<NearestStoreBean> mData;

    public final String getCode() {
        return this.mCode;
    }

    /**
     * Null when "data" is absent.
     */
    public final List<NearestStoreBean> getData() {
        return this.mData;
    }

    public final String getMsg() {
        return this.mMsg;
    }
}
