/*
 * Builds the request body for saving a long post. It extends SignedRequestParams, and Gson
 * serializes its fields under the @SerializedName keys. fillFromJsBean copies the form text and
 * image ids. The setters add the forum, topic, mentioned users, commodities, votes, videos, head
 * images and tid. source and type start as "1", and any field not set stays null.
 */
package com.vivo.space.forum.entity;

import com.drakeet.multitype.b_2;
import com.google.gson.annotations.SerializedName;
import com.vivo.space.common.bean.ForumImagesBean;

import app.realname.SignedRequestParams;

import java.util.ArrayList;
import java.util.List;

public class SaveLongTextRequestBean extends SignedRequestParams {

    @SerializedName("forumId")
    private String mForumId;

    @SerializedName("imageIds")
    private List<String> mImageIds;

    @SerializedName("videoIds")
    private List<String> mVideoIds;

    @SerializedName("headImageIds")
    private List<String> mHeadImageIds;

    @SerializedName("commodities")
    private List<ForumPublishLongTextJsBean.CommoditieBean> mCommodities;

    @SerializedName("source")
    private String mSource = "1";

    /**
     * Collects the id of each image, in order. For example, two images with ids "a" and "b" give
     * ["a","b"]. When the b_2.d check on imageIds returns true, the method returns and leaves any
     * earlier mHeadImageIds in place. Otherwise the new list replaces it.
     */
    public final void setHeadImagesFrom(List<ForumImagesBean> imageIds) {
        if (b_2.d(imageIds)) {
            return;
        }
        List<String> result = new ArrayList<>();
        for (ForumImagesBean item : imageIds) {
            result.add(item.getId());
        }
        this.mHeadImageIds = result;
    }

    @SerializedName("topicIds")
    private List<String> mTopicIds;

    @SerializedName("atUserIds")
    private List<String> mAtUserIds;

    @SerializedName("detailText")
    private String mDetailText;

    @SerializedName("tid")
    private String mTid;

    @SerializedName("draftId")
    private String mDraftId;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("summary")
    private String mSummary;

    @SerializedName("detail")
    private String mDetail;

    @SerializedName("type")
    private String mType = "1";

    @SerializedName("voteSaves")
    private List<ForumVoteSaveBean> mVoteBeans;

    /**
     * Copies only the title, summary, detail, detailText and image ids from formData. Forum,
     * topic, mentions and the other fields keep their current values. formData must not be null.
     */
    public final void fillFromJsBean(ForumPublishLongTextJsBean formData) {
        mTitle = formData.getTitle();
        mSummary = formData.getSummary();
        mDetail = formData.getDetail();
        mDetailText = formData.getDetailText();

        // A new list is always assigned here, so mImageIds is non-null after this call even when
        // the form has no image ids. Gson then sends an empty array instead of leaving the key
        // out.
        mImageIds = new ArrayList<>();
        if (formData.getImageIds() != null && !formData.getImageIds().isEmpty()) {
            for (String imageId : formData.getImageIds()) {
                mImageIds.add(imageId);
            }
        }
    }

    /**
     * Replaces any earlier topics with a one-element list. A null topicId gives a list holding
     * null.
     */
    public final void setTopicId(String topicId) {
        mTopicIds = new ArrayList<>();
        mTopicIds.add(topicId);
    }

    public final void setAtUserIds(List<String> atUserIds) {
        this.mAtUserIds = atUserIds;
    }

    public final void setCommodities(List<ForumPublishLongTextJsBean.CommoditieBean> commodities) {
        this.mCommodities = commodities;
    }

    public final void setVoteBeans(List<ForumVoteSaveBean> voteBeans) {
        this.mVoteBeans = voteBeans;
    }

    public final void setVideoIds(List<String> videoIds) {
        this.mVideoIds = videoIds;
    }


    public final String getForumId() {
        return mForumId;
    }

    public final void setForumId(String forumId) {
        this.mForumId = forumId;
    }

    public final void setTid(String tid) {
        this.mTid = tid;
    }

}
