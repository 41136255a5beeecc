/*
 * An after-sales product record read by Gson from the keys productCode, productName,
 * serviceDueTime and state. It has only getters, so the fields hold whatever the JSON supplied, or
 * 0 and null for missing keys.
 */
package app.fenlalin.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 售后产品信息
 */
public final class ServiceProduct {
    @SerializedName("productCode")
    private int mProductCode; // 类型码
    @SerializedName("productName")
    private String mProductName; // 产品名称
    @SerializedName("serviceDueTime")
    private long mServiceDueTime; // 保修截止日期
    @SerializedName("state")
    private int mState; // 保修状态

    public final int getProductCode() {
        return mProductCode;
    }

    public final String getProductName() {
        return mProductName;
    }

    public final long getServiceDueTime() {
        return mServiceDueTime;
    }

    public final int getState() {
        return mState;
    }
}
