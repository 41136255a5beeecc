/*
 * Request parameters for one page of the forum main-page thread list. Gson serializes it under the
 * SerializedName keys, and it extends SignedRequestParams. Callers fill the store, page number,
 * tab, tag, refresh flag and read-id fields through the setters before sending. Page size stays at
 * PAGE_SIZE because the field is private and nothing in the class changes it.
 */
package com.vivo.space.forum.entity;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.realname.SignedRequestParams;

/**
 * @description 论坛首页帖子列表请求参数类
 **/
public class ForumMainPageThreadListRequestBean extends SignedRequestParams {
    /**
     * Starting value of mPageSize; it is public, so other code can use the same count of twenty.
     */
    public static final int PAGE_SIZE = 20;
    @SerializedName("storeId")
    private String mStoreId;
    @SerializedName("pageNum")
    private int mPageNum;
    // 首页固定为20
    @SerializedName("pageSize")
    private int mPageSize = PAGE_SIZE;
    @SerializedName("tabId")
    private String mTabId;
    // 下拉刷新时标志位
    @SerializedName("pullDownRefresh")
    private int mPullDownRefresh;
    @SerializedName("directTrans")
    private String mDirectTrans;
    @SerializedName("readUniteContentIds")
    private List<String> mReadUniteContentIds;
    @SerializedName("pushTid")
    private String mPushContentId;
    // 标签筛选，空串为全部
    @SerializedName("tagId")
    private String mTagId;

    public final String getTagId() {
        return mTagId;
    }

    public final void setTagId(String tagId) {
        this.mTagId = tagId;
    }

    public final int getPageNum() {
        return mPageNum;
    }

    public final String getTabId() {
        return mTabId;
    }

    public final void setDirectTrans(String directTrans) {
        this.mDirectTrans = directTrans;
    }

    public final void setPageNum(int pageNum) {
        this.mPageNum = pageNum;
    }

    /**
     * The pull-down flag is an int, so it goes into the JSON as a number, not as true or false.
     */
    public final void setPullDownRefresh(int pullDownRefresh) {
        this.mPullDownRefresh = pullDownRefresh;
    }

    public final void setPushContentId(String pushContentId) {
        this.mPushContentId = pushContentId;
    }

    /**
     * Keeps the caller's list itself, not a copy, so ids added to it later are included when the
     * request is serialized. A CopyOnWriteArrayList iterates over a snapshot, so reading it while
     * another thread appends does not throw.
     */
    public final void setReadUniteContentIds(
            CopyOnWriteArrayList readUniteContentIds) {
        this.mReadUniteContentIds = readUniteContentIds;
    }

    public final void setStoreId(String storeId) {
        this.mStoreId = storeId;
    }

    public final void setTabId(String tabId) {
        this.mTabId = tabId;
    }

    @Override
    public final @Nullable String toString() {
        // Prints only the store, page number, page size, tab and directTrans; tag, refresh flag,
        // read ids and push id are left out.
        return "ForumMainPageThreadListRequestBean{" + "mStoreId='" + mStoreId
                + '\'' + ", mPageNum=" + mPageNum + ", mPageSize=" + mPageSize
                + ", mTabId='" + mTabId + '\'' + ", mDirectTrans='"
                + mDirectTrans + '\'' + ", }";
    }
}
