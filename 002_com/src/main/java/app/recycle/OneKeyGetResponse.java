/*
 * Maps a reply that has a string code, unlike the int codes used by sibling replies, plus a
 * message and a list of products. Each product carries an icon URL, a name, a name suffix and a
 * tip, along with a background colour, a saved price, a validity value and its unit, and a due
 * time. Both toString methods print every field of their class.
 */
package app.recycle;

import android.support.v4.media.c_2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class OneKeyGetResponse {
    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private List<OneKeyProduct> data;

    public final String getCode() {
        return code;
    }

    /**
     * Null, not empty, when the reply has no data field, so check it before iterating.
     */
    public final List<OneKeyProduct> getData() {
        return data;
    }

    public final String getMsg() {
        return msg;
    }

    @Override
    public final String toString() {
        return androidx.collection.g_2.c(new StringBuilder("OneKeyGetResponseBean{mCode='").append(code)
                .append("', mMsg='").append(msg).append("', mData="), data, '}');
    }

    public static final class OneKeyProduct {
        @SerializedName("backColor")
        private int backColor = -1;
        @SerializedName("iconUrl")
        private String iconUrl;
        @SerializedName("productCode")
        private String productCode;
        @SerializedName("productName")
        private String productName;
        @SerializedName("productNameSuffix")
        private String productNameSuffix;
        /**
         * An int, so a missing savePrice reads 0.
         */
        @SerializedName("savePrice")
        private int savePrice;
        @SerializedName("tip")
        private String tip;
        /**
         * Kept as a string here and read together with validDateUnit. FreeProduct in the same
         * package stores validDate as an int instead.
         */
        @SerializedName("validDate")
        private String validDate;
        @SerializedName("validDateUnit")
        private String validDateUnit;
        /**
         * Read as a long, so it can hold values beyond the int range. A missing dueTime gives 0.
         */
        @SerializedName("dueTime")
        private long dueTime;

        public final int getBackColor() {
            return backColor;
        }

        public final String getIconUrl() {
            return iconUrl;
        }

        public final String getProductName() {
            return productName;
        }

        public final String getProductNameSuffix() {
            return productNameSuffix;
        }

        public final String getTip() {
            return tip;
        }

        @Override
        public final String toString() {
            return c_2.a(new StringBuilder("DataBean{mProductCode='").append(productCode)
                    .append("', mValidDate='").append(validDate).append("', mValidDateUnit='").append(validDateUnit).append("', mDueTime=")
                    .append(dueTime).append(", mSavePrice=").append(savePrice).append(", mProductName='").append(productName)
                    .append("', mTip='").append(tip).append("', mIconUrl='").append(iconUrl).append("', mProductNameSuffix='")
                    .append(productNameSuffix).append("', mBackColor='"), backColor, "'}");
        }
    }
}
