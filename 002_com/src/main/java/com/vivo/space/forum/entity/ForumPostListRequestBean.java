/*
 * Request body for fetching a page of forum posts. Gson writes each field under its SerializedName
 * key, and the class extends SignedRequestParams. Callers fill in the page, order, topic, last id
 * and image specs through the setters before the request is sent.
 */
package com.vivo.space.forum.entity;

import app.realname.SignedRequestParams;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForumPostListRequestBean extends SignedRequestParams {
    @SerializedName("forumId")
    private long mForumId;
    @SerializedName("pageNum")
    private int mPageNum;
    @SerializedName("pageSize")
    private int mPageSize;
    @SerializedName("topicId")
    private long mTopicId;

    @SerializedName("order")
    private int mOrder;
    /**
     * With Gson's default settings a null last id is left out of the JSON. Unset primitive fields
     * are still written as 0.
     */
    @SerializedName("lastId")
    private String mLastId;
    @SerializedName("imgSpecs")
    private List<String> mImgSpecsList;

    public int getPageNum() {
        return mPageNum;
    }

    public long getTopicId() {
        return mTopicId;
    }

    public void setImgSpecs(List<String> imgSpecs) {
        this.mImgSpecsList = imgSpecs;
    }

    public void setLastId(String lastId) {
        this.mLastId = lastId;
    }

    public void setOrder(int order) {
        this.mOrder = order;
    }

    public void setPageNum(int pageNum) {
        mPageNum = pageNum;
    }

    /**
     * This is the only place the page size is assigned, and it is set to 10. Until this is called,
     * mPageSize stays 0.
     */
    public void resetPageSize() {
        this.mPageSize = 10;
    }

    public void setTopicId(long topicId) {
        mTopicId = topicId;
    }
}
