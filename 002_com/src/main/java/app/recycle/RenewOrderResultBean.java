/*
 * Maps a reply that inherits code and msg from BaseServerBean and adds a data object with an
 * integer deduct price and a URL for the recycle order detail.
 */
package app.recycle;

import com.google.gson.annotations.SerializedName;

public final class RenewOrderResultBean extends BaseServerBean {
    @SerializedName("data")
    private RenewOrderData data;

    public final RenewOrderData getData() {
        return data;
    }

    @Override
    public final String toString() {
        // Prints only data. A null data gives the text null.
        return "RenewOrderResultBean{mData=" + data + "}";
    }

    public static final class RenewOrderData {
        @SerializedName("deductPrice")
        private int deductPrice;
        @SerializedName("recycleOrderDetailUrl")
        private String recycleOrderDetailUrl;

        public final String getRecycleOrderDetailUrl() {
            return recycleOrderDetailUrl;
        }

        @Override
        public final String toString() {
            return android.support.v4.media.d_2.a(new StringBuilder("DataBean{mDeductPrice=").append(deductPrice)
                    .append(", mRecycleOrderDetailUrl='"), recycleOrderDetailUrl, "'}");
        }
    }
}
