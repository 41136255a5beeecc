/*
 * Gson model of a commodity detail reply: the payload under the data key becomes CommodityDetail,
 * holding a score string, the SKU name and a list of image entries. Each image entry parses
 * several picture fields but exposes only bigPic.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import app.net.BaseServerBean;

import java.util.List;

public final class CommodityDetailResponse extends BaseServerBean {
    @SerializedName("data")
    private CommodityDetail detail;

    /**
     * Null when the reply has no data key.
     */
    public final CommodityDetail getDetail() {
        return detail;
    }

    public static final class CommodityDetail {
        @SerializedName("commodityScore")
        private String commodityScore;
        @SerializedName("skuName")
        private String skuName;
        @SerializedName("images")
        private List<CommodityImages> images;

        public final String getCommodityScore() {
            return commodityScore;
        }

        public final List<CommodityImages> getImages() {
            return images;
        }

        public final String getSkuName() {
            return skuName;
        }

        public static final class CommodityImages {
            @SerializedName("hdPic")
            private String hdPic;
            @SerializedName("thumbnailPic")
            private String thumbnailPic;
            @SerializedName("bigPic")
            private String bigPic;
            /**
             * Typed Object, so Gson fills it with whatever JSON shape arrives.
             */
            @SerializedName("middlePic")
            private Object middlePic;
            @SerializedName("smallPic")
            private String smallPic;

            public final String getBigPic() {
                return bigPic;
            }
        }
    }
}
