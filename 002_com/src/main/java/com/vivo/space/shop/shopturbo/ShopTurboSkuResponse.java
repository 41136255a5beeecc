/*
 * Gson model for a SKU list response: the skus array maps to SkuItem objects, each holding the
 * spuId and skuId strings read from JSON keys of the same names.
 */
package com.vivo.space.shop.shopturbo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class ShopTurboSkuResponse {

    @SerializedName("skus")
    private List<SkuItem> skus;

    public static final class SkuItem {

        @SerializedName("spuId")
        private String spuId;

        @SerializedName("skuId")
        private String skuId;

        public final String getSkuId() {
            return skuId;
        }

        public final void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public final String getSpuId() {
            return spuId;
        }

        public final void setSpuId(String spuId) {
            this.spuId = spuId;
        }
    }

    /**
     * Null when the JSON had no skus key and setSkus was never called, so callers must check
     * before iterating.
     */
    public final List<SkuItem> getSkus() {
        return skus;
    }

    public final void setSkus(ArrayList skus) {
        this.skus = skus;
    }
}
