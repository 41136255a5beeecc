/*
 * Wraps a list of free products under productInfo, each with a product code, an integer valid date
 * and an activity id. Both types can be built by Gson or directly through their constructors.
 */
package app.recycle;

import android.support.v4.media.c_2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class FreeProductInfo {
    @SerializedName("productInfo")
    private List<FreeProduct> productInfo;

    /**
     * Takes a raw ArrayList and stores that same list, with no copy, so later changes by the
     * caller show through getProductInfo.
     */
    public FreeProductInfo(ArrayList productInfo) {
        this.productInfo = productInfo;
    }

    public final List<FreeProduct> getProductInfo() {
        return productInfo;
    }

    @Override
    public final String toString() {
        return androidx.collection.g_2.c(new StringBuilder("FreeProductInfo{mProductInfo="), productInfo, '}');
    }

    public static final class FreeProduct {
        @SerializedName("productCode")
        private String productCode;
        @SerializedName("validDate")
        private int validDate;
        @SerializedName("activityId")
        private int activityId;

        /**
         * Stores the three values as given, with no checks on the code or on the numbers.
         */
        public FreeProduct(String productCode, int validDate, int activityId) {
            this.productCode = productCode;
            this.validDate = validDate;
            this.activityId = activityId;
        }

        @Override
        public final String toString() {
            return c_2.a(new StringBuilder("ProductInfo{mProductCode='").append(productCode)
                    .append("', mValidDate='").append(validDate).append("', mActivityId='"), activityId, "'}");
        }
    }
}
