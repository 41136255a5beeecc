/*
 * Gson model of one channel entry and its list of commodities, each field mapped from the JSON key
 * in its SerializedName annotation. Gson fills the private fields directly, so there are getters
 * but no setters. A key that is absent from the JSON leaves the Java default: null for strings and
 * lists, zero for numbers. The nested CommodityListBean holds the price, image and display fields
 * of one item.
 */
package com.vivo.space.jsonparser.data.gsonbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 功能描述:频道信息实体
 */
public class ChannelTapInfoListBean {
    //文案入口唯一id
    @SerializedName("tapId")
    private int mTapId;
    //频道url
    @SerializedName("channelUrl")
    private String mChannelUrl;
    //文案入口展示地的类型
    @SerializedName("type")
    private int mType;
    //文案信息
    @SerializedName("typeContent")
    private String mTypeContent;
    //活动开始时间
    @SerializedName("startTime")
    private long mStartTime;
    //文案发布时间
    @SerializedName("tapTime")
    private long mTapTime;
    //文案请求刷新间隔
    @SerializedName("refreshRate")
    private int mRefreshRate;
    /**
     * The commodity list is null when the key is missing or null, and empty when the JSON array is
     * empty.
     */
    @SerializedName("tapCommodityList")
    private List<CommodityListBean> mTapCommodityList;

    public final String getChannelUrl() {
        return mChannelUrl;
    }

    /**
     * refreshRate is returned as parsed; a missing key gives zero, which callers using it as an
     * interval must handle themselves.
     */
    public final int getRefreshRate() {
        return mRefreshRate;
    }

    /**
     * startTime and tapTime are longs, so large numeric values from the server parse without int
     * overflow.
     */
    public final long getStartTime() {
        return mStartTime;
    }

    public final List<CommodityListBean> getTapCommodityList() {
        return mTapCommodityList;
    }

    public final int getTapId() {
        return mTapId;
    }

    public final long getTapTime() {
        return mTapTime;
    }

    public final int getType() {
        return mType;
    }

    public final String getTypeContent() {
        return mTypeContent;
    }

    /**
     * 商品信息
     */
    public static class CommodityListBean {
        //商品id
        @SerializedName("commodityId")
        private int mCommodityId;
        //营销角标
        @SerializedName("actCorner")
        private String mActCorner;
        //营销价格
        @SerializedName("actPrice")
        private String mActPrice;
        //商品价格
        @SerializedName("marketPrice")
        private String mMarketPrice;
        //商品图片url
        @SerializedName("imageUrl")
        private String mImageUrl;
        //颜色分类icon类型
        @SerializedName("colorType")
        private int mColorType;
        //背景色数值配置
        @SerializedName("backgroundColor")
        private String mBackgroundColor;
        //商品名字
        @SerializedName("commodityName")
        private String mCommodityName;
        @SerializedName("spuName")
        private String mSpuName;

        public final String getActCorner() {
            return mActCorner;
        }

        /**
         * Prices are kept as the raw strings the server sends, so no numeric parsing or rounding
         * happens here. getActPrice and getMarketPrice return that text unchanged.
         */
        public final String getActPrice() {
            return mActPrice;
        }

        public final String getBackgroundColor() {
            return mBackgroundColor;
        }

        public final int getColorType() {
            return mColorType;
        }

        public final int getCommodityId() {
            return mCommodityId;
        }

        public final String getImageUrl() {
            return mImageUrl;
        }

        public final String getMarketPrice() {
            return mMarketPrice;
        }

        public final String getSpuName() {
            return mSpuName;
        }
    }
}
