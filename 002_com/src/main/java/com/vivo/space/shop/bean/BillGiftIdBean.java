/*
 * Holds a SKU id and a chosen-gift-id string that a caller fills through setters. Gson writes them
 * out under the annotated keys "skuId" and "chooseGiftIds". Both values are plain Strings, so any
 * joining of several gift ids into chooseGiftIds is done by the caller. The bean has no getters,
 * so toString() is the only way to read the values back.
 */
package com.vivo.space.shop.bean;

import com.google.gson.annotations.SerializedName;

public class BillGiftIdBean {
    @SerializedName(value = "skuId")
    private String mSkuId;
    @SerializedName(value = "chooseGiftIds")
    private String mChooseGiftIds;

    public final void setChooseGiftIds(String chooseGiftIds) {
        mChooseGiftIds = chooseGiftIds;
    }

    public final void setSkuId(String skuId) {
        mSkuId = skuId;
    }

    @Override
    public final String toString() {
        return "BillGiftIdBean{" +
                "mSkuId='" + mSkuId + '\'' +
                ", mChooseGiftIds='" + mChooseGiftIds + '\'' +
                '}';
    }
}
