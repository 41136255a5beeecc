/*
 * Gson model of a review list reply: the data key holds ReviewData with a common reward, the
 * commodities to review and the rating dimensions. CommodityInfo describes one commodity entry:
 * name, image, spu, sku and order item ids, comment tags and rule, its own guide reward, and two
 * server times. DimensionInfo gives a dimension's id, name and star range, and RewardInfo holds
 * reward numbers for words, pictures, videos, rank and points. No setters exist, so all values
 * come from deserialization; missing keys leave objects and lists null and numbers 0.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import app.net.BaseServerBean;

import java.util.List;

public final class ReviewListResponse extends BaseServerBean {
    @SerializedName("data")
    private ReviewData data;

    public final ReviewData getData() {
        return data;
    }

    public static final class ReviewData {
        @SerializedName("commonReward")
        private RewardInfo commonReward;
        /**
         * The JSON key commodityInfoList fills this; it is null, not empty, when absent.
         */
        @SerializedName("commodityInfoList")
        private List<CommodityInfo> commodities;
        @SerializedName("dimensionList")
        private List<DimensionInfo> dimensions;

        public final List<CommodityInfo> getCommodities() {
            return commodities;
        }

        public final RewardInfo getCommonReward() {
            return commonReward;
        }

        public final List<DimensionInfo> getDimensions() {
            return dimensions;
        }

        public static final class CommodityInfo {
            /**
             * Each long field stays 0 when its key is absent.
             */
            @SerializedName("limitedEndTime")
            private long limitedEndTime;
            @SerializedName("orderItemNo")
            private long orderItemNo;
            @SerializedName("commodityName")
            private String commodityName;
            @SerializedName("skuId")
            private long skuId;
            /**
             * Parsed from the key commentTag but read through getCommentTags.
             */
            @SerializedName("commentTag")
            private List<String> commentTag;
            /**
             * Same RewardInfo shape as commonReward, but given per commodity.
             */
            @SerializedName("guideInfo")
            private RewardInfo guideInfo;
            @SerializedName("spuId")
            private long spuId;
            @SerializedName("commodityImgUrl")
            private String commodityImgUrl;
            @SerializedName("commentRule")
            private String commentRule;
            /**
             * Both times come from the server reply, so comparing them does not involve the device
             * clock.
             */
            @SerializedName("currentTime")
            private long currentTime;

            public final String getCommentRule() {
                return commentRule;
            }

            public final List<String> getCommentTags() {
                return commentTag;
            }

            public final String getCommodityImgUrl() {
                return commodityImgUrl;
            }

            public final String getCommodityName() {
                return commodityName;
            }

            public final long getCurrentTime() {
                return currentTime;
            }

            public final RewardInfo getGuideInfo() {
                return guideInfo;
            }

            public final long getLimitedEndTime() {
                return limitedEndTime;
            }

            public final long getOrderItemNo() {
                return orderItemNo;
            }

            public final long getSkuId() {
                return skuId;
            }

            public final long getSpuId() {
                return spuId;
            }
        }

        /**
         * starMin and topicEvalFlag are parsed but have no getter.
         */
        public static final class DimensionInfo {
            @SerializedName("starMin")
            private int starMin;
            @SerializedName("dimensionName")
            private String dimensionName;
            @SerializedName("topicEvalFlag")
            private int topicEvalFlag;
            @SerializedName("dimensionId")
            private int dimensionId;
            @SerializedName("starMax")
            private int starMax;

            public final int getDimensionId() {
                return dimensionId;
            }

            public final String getDimensionName() {
                return dimensionName;
            }

            public final int getStarMax() {
                return starMax;
            }
        }

        /**
         * videos and secondLevelWords are parsed but have no getter; the other seven fields do.
         */
        public static final class RewardInfo {
            @SerializedName("rankPoints")
            private int rankPoints;
            @SerializedName("videos")
            private int videos;
            @SerializedName("words")
            private int words;
            @SerializedName("secondLevelWords")
            private int secondLevelWords;
            @SerializedName("pictures")
            private int pictures;
            @SerializedName("points")
            private int points;
            @SerializedName("rank")
            private int rank;
            @SerializedName("rewardType")
            private int rewardType;
            @SerializedName("secondLevelPoints")
            private int secondLevelPoints;

            public final int getPictures() {
                return pictures;
            }

            public final int getPoints() {
                return points;
            }

            public final int getRank() {
                return rank;
            }

            public final int getRankPoints() {
                return rankPoints;
            }

            public final int getRewardType() {
                return rewardType;
            }

            public final int getSecondLevelPoints() {
                return secondLevelPoints;
            }

            public final int getWords() {
                return words;
            }
        }
    }
}
