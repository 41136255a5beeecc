/*
 * Maps a hot search reply with a string code, a msg and a list of groups. Each group has a type
 * and two lists, one of products and one of topics. Products carry a name, an image, a jump URL, a
 * selling point, SPU and SKU ids, a type and a preload string. Topics carry an id, a background
 * image, a name, interaction and thread counts kept as strings, and a tag name and image. All list
 * fields start as empty ArrayLists.
 */
package app.search;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class SearchHotProductBean {
    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private List<HotSearchGroup> data = new ArrayList<>();

    public final List<HotSearchGroup> getData() {
        return data;
    }

    @Override
    public final String toString() {
        // Prints the code, the msg and the whole group list.
        return androidx.collection.g_2.c(new StringBuilder("SearchHotProductBean{mCode='").append(code).append("', mMsg='")
                .append(msg).append("', mData="), data, '}');
    }

    public static final class TopicInfo {
        @SerializedName("id")
        private String id;
        @SerializedName("bkgImg")
        private String bkgImg;
        @SerializedName("topicName")
        private String topicName;
        /**
         * Interaction and thread counts are kept as strings exactly as sent, so any arithmetic
         * needs parsing first.
         */
        @SerializedName("interactions")
        private String interactions;
        @SerializedName("threads")
        private String threads;
        @SerializedName("tagName")
        private String tagName;
        @SerializedName("tagImage")
        private String tagImage;

        public final String getBkgImg() {
            return bkgImg;
        }

        public final String getId() {
            return id;
        }

        public final String getInteractions() {
            return interactions;
        }

        public final String getTagImage() {
            return tagImage;
        }

        public final String getThreads() {
            return threads;
        }

        public final String getTopicName() {
            return topicName;
        }
    }

    public static final class ProductInfo {
        @SerializedName("spuName")
        private String spuName;
        @SerializedName("skuImg")
        private String skuImg;
        @SerializedName("jumpUrl")
        private String jumpUrl;
        @SerializedName("sellingPoint")
        private String sellingPoint;
        @SerializedName("spuId")
        private String spuId;
        @SerializedName("skuId")
        private String skuId;
        /**
         * Each product has its own hotSearchType besides the one on its group, and the two are
         * read separately.
         */
        @SerializedName("hotSearchType")
        private String hotSearchType;
        /**
         * Kept as a raw string, and nothing here parses it.
         */
        @SerializedName("preLoadCommoditySkuInfoStr")
        private String preLoadCommoditySkuInfoStr;

        public final String getHotSearchType() {
            return hotSearchType;
        }

        public final String getJumpUrl() {
            return jumpUrl;
        }

        public final String getPreLoadCommoditySkuInfoStr() {
            return preLoadCommoditySkuInfoStr;
        }

        public final String getSellingPoint() {
            return sellingPoint;
        }

        public final String getSkuId() {
            return skuId;
        }

        public final String getSkuImg() {
            return skuImg;
        }

        public final String getSpuName() {
            return spuName;
        }
    }

    public static final class HotSearchGroup {
        @SerializedName("hotSearchType")
        private String hotSearchType;
        /**
         * Starts empty, so a group sent without hotSearchList still returns an empty list.
         */
        @SerializedName("hotSearchList")
        private List<ProductInfo> hotSearchList = new ArrayList<>();
        /**
         * Likewise empty by default, so a group sent with products only gives an empty topic list
         * rather than null.
         */
        @SerializedName("topicInfoList")
        private List<TopicInfo> topicInfoList = new ArrayList<>();

        public final List<ProductInfo> getHotSearchList() {
            return hotSearchList;
        }

        public final String getHotSearchType() {
            return hotSearchType;
        }

        public final List<TopicInfo> getTopicInfoList() {
            return topicInfoList;
        }
    }
}
