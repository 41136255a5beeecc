/*
 * Gson model of a reply whose "checkedInfo" object describes one chosen product: its sku id,
 * position, name, main image, link, product price and deposit price. The outer class only exposes
 * that nested object, and neither class has setters, so values come only from deserialization.
 */
package com.vivo.space.service.jsonparser.customservice;

import com.google.gson.annotations.SerializedName;

public final class CheckedProductResponse {
    /**
     * If the reply has no "checkedInfo" key, Gson leaves this null, so callers of getCheckedInfo
     * must check for null.
     */
    @SerializedName("checkedInfo")
    private CheckedProduct checkedInfo;

    public CheckedProduct getCheckedInfo() {
        return checkedInfo;
    }

    public static final class CheckedProduct {
        @SerializedName("skuId")
        private int skuId;

        @SerializedName("productPosition")
        private int productPosition;

        @SerializedName("name")
        private String name;

        @SerializedName("mainImg")
        private String mainImg;

        @SerializedName("productUrl")
        private String productUrl;

        /**
         * Prices are floats, so some decimal amounts are held only approximately, e.g. 0.1.
         */
        @SerializedName("productPrice")
        private float productPrice;

        @SerializedName("depositPrice")
        private float depositPrice;

        public String getMainImg() {
            return mainImg;
        }

        public int getProductPosition() {
            return productPosition;
        }

        public float getProductPrice() {
            return productPrice;
        }

        public String getName() {
            return name;
        }

        public String getProductUrl() {
            return productUrl;
        }

        public float getDepositPrice() {
            return depositPrice;
        }

        public int getSkuId() {
            return skuId;
        }
    }
}
