/*
 * Gson maps the dataList, floorType and title JSON keys onto this floor's fields, and skuId and
 * spuId onto each nested ProductItem. Only the item list, the title and the two item IDs have
 * getters; floorType is filled but has no getter.
 */
package com.vivo.space.preload;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FloorInfo {
    @SerializedName("dataList")
    private List<ProductItem> dataList;
    @SerializedName("floorType")
    private String floorType;
    @SerializedName("title")
    private String title;

    public final List<ProductItem> getDataList() {
        return dataList;
    }

    public final String getTitle() {
        return title;
    }

    public final static class ProductItem {
        @SerializedName("skuId")
        private String skuId;
        @SerializedName("spuId")
        private String spuId;

        public final String getSkuId() {
            return skuId;
        }

        public final String getSpuId() {
            return spuId;
        }
    }
}
