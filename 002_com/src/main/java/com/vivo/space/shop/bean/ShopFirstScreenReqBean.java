/*
 * Gson request body that lists SKUs, each given as a skuId and spuId pair, under the "skus" key.
 */
package com.vivo.space.shop.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ShopFirstScreenReqBean {
    @SerializedName("skus")
    private List<SkusBean> mSkus;

    public final List<SkusBean> getSkus() {
        return mSkus;
    }

    /**
     * Takes a raw ArrayList and stores it unchecked, so the caller must fill it with SkusBean
     * items, or Gson will write whatever objects it holds.
     */
    public final void setSkus(ArrayList arrayList) {
        this.mSkus = arrayList;
    }

    public static class SkusBean {
        public final String getSkuId() {
            return mSkuId;
        }

        public final void setSkuId(String skuId) {
            this.mSkuId = skuId;
        }

        @SerializedName("skuId")
        private String mSkuId;

        /**
         * Write-only from Java: there is a setter but no getter.
         */
        @SerializedName("spuId")
        private String mSpuId;

        public final void setSpuId(String spuId) {
            this.mSpuId = spuId;
        }

    }

}
