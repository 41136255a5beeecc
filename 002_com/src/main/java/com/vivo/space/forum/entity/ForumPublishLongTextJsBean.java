/*
 * Parsed holder for the content of a long-text post. It covers the title, rich and plain text,
 * summary, image and video ids, votes, mentioned user ids and commodities, plus a toast and code.
 * Every field has a getter and none has a setter, so values come only from Gson parsing. Lists are
 * null when their keys are absent.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForumPublishLongTextJsBean {

    // 贴子标题
    @SerializedName("title")
    private String mTitle;
    // 富文本内容
    @SerializedName("detail")
    private String mDetail;
    // 纯文本
    @SerializedName("detailText")
    private String mDetailText;
    // 摘要
    @SerializedName("summary")
    private String mSummary;
    // 图片id
    @SerializedName("imageIds")
    private List<String> mImageIds;
    // 视频id
    @SerializedName("videoDtos")
    private List<String> mVideoDtos;
    // 投票
    @SerializedName("voteSaves")
    private List<ForumVoteSaveBean> mVoteBeans;
    // @用户
    @SerializedName("atUserIds")
    private List<String> mAtUserIds;
    // 商品
    @SerializedName(value = "commodities")
    private List<CommoditieBean> mCommodities;

    /**
     * A plain string here, unlike the Object-typed toast in the question-type bean.
     */
    @SerializedName("toast")
    private String mToast;
    @SerializedName("code")
    private int mCode;

    public List<String> getAtUserIds() {
        return mAtUserIds;
    }

    public int getCode() {
        return mCode;
    }

    public List<CommoditieBean> getCommodities() {
        return mCommodities;
    }

    public String getDetail() {
        return mDetail;
    }

    public String getDetailText() {
        return mDetailText;
    }

    public List<String> getImageIds() {
        return mImageIds;
    }

    public String getSummary() {
        return mSummary;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getToast() {
        return mToast;
    }

    public List<String> getVideoDtos() {
        return mVideoDtos;
    }

    public List<ForumVoteSaveBean> getVoteBeans() {
        return mVoteBeans;
    }

    /**
     * A non-static inner class with only two id fields and no accessors. toString is the only way
     * these values are read here.
     */
    public class CommoditieBean {
        @SerializedName("spuId")
        private String mSpuId;
        @SerializedName("skuId")
        private String mSkuId;

        /**
         * Prints skuId before spuId, for example CommoditieBean{mSkuId='2', mSpuId='1'} for spuId
         * 1 and skuId 2.
         */
        @Override
        public String toString() {
            return "CommoditieBean{"
                    + "mSkuId='" + mSkuId + '\''
                    + ", mSpuId='" + mSpuId + '\''
                    + '}';
        }
    }
}
