/*
 * Gson model of a paged product list reply: a status code and message next to a "data" page that
 * holds a has-next flag and a list of SKU cards. Each CommoditySku has spu and sku ids, a picture,
 * estimated and deposit prices, spec text, a link and a disabled flag. Setters let callers build
 * or adjust a SKU in code after parsing. The outer fields are public and read directly, while page
 * and SKU fields go through getters.
 */
package com.vivo.space.service.jsonparser.customservice;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CommodityResponse {
    @SerializedName("code")
    public int statusCode;

    @SerializedName("msg")
    public String message;

    @SerializedName("data")
    public CommodityPage result;

    public static final class CommodityPage {
        /**
         * Tells a caller whether another page exists; a missing key leaves it false.
         */
        @SerializedName("hasNext")
        private boolean hasNext;
        /**
         * Bound from the JSON key "commodityRecordsCards"; it is null when that key is missing, so
         * callers should guard before iterating.
         */
        @SerializedName("commodityRecordsCards")
        private List<CommoditySku> records;

        public List<CommoditySku> getRecords() {
            return records;
        }

        public boolean isHasNext() {
            return hasNext;
        }
    }

    public static final class CommoditySku {
        @SerializedName("spuId")
        private int spuId;
        @SerializedName("spuName")
        private String spuName;
        @SerializedName("skuId")
        private int skuId;
        @SerializedName("pic")
        private String pic;
        @SerializedName("estimatedPrice")
        private float estimatedPrice;
        @SerializedName("depositPrice")
        private float depositPrice;
        @SerializedName("specItem")
        private String specItem;
        @SerializedName("productUrl")
        private String productUrl;
        /**
         * Defaults to true. Gson creates this class through its implicit no-arg constructor, so
         * the initializer runs, and a card without a "skuDisable" key stays disabled.
         */
        @SerializedName("skuDisable")
        private boolean skuDisable = true;

        public float getEstimatedPrice() {
            return estimatedPrice;
        }

        public String getPic() {
            return pic;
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

        public String getSpecItem() {
            return specItem;
        }

        public int getSpuId() {
            return spuId;
        }

        /**
         * Returns "" rather than null so text can be shown without a null check.
         */
        public String getSpuName() {
            return spuName == null ? "" : spuName;
        }

        public boolean isSkuDisable() {
            return skuDisable;
        }

        public void setEstimatedPrice(float estimatedPrice) {
            this.estimatedPrice = estimatedPrice;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setProductUrl(String productUrl) {
            this.productUrl = productUrl;
        }

        public void setDepositPrice(float depositPrice) {
            this.depositPrice = depositPrice;
        }

        public void setSkuId(int skuId) {
            this.skuId = skuId;
        }

        public void setSpecItem(String specItem) {
            this.specItem = specItem;
        }

        @NonNull
        @Override
        public String toString() {
            // Labels use m-prefixed names, and some differ from the field names: pic prints as
            // mPicUrl and depositPrice as mPromotionPrice. spuName is printed raw, so a null shows
            // as "null", unlike getSpuName.
            return "CommoditySku{" +
                    "mSpuId=" + spuId +
                    ", mSpuName='" + spuName +
                    ", mSkuId=" + skuId +
                    ", mPicUrl='" + pic +
                    ", mEstimatedPrice=" + estimatedPrice +
                    ", mPromotionPrice=" + depositPrice +
                    ", mSpecs='" + specItem +
                    ", mProductUrl='" + productUrl +
                    ", mSkuDisable=" + skuDisable +
                    '}';
        }
    }
}
