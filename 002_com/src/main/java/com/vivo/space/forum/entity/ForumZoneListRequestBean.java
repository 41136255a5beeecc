/*
 * Request body for loading a page of a forum zone's list, serialized by Gson under the keys shown.
 * Callers fill it through setters after the no-argument constructor. pageSize stays at the int
 * default 0 until resetPageSize sets it to 20.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForumZoneListRequestBean {

    @SerializedName("directTrans")
    private String mDirectTrans;

    @SerializedName("forumId")
    private long mForumId;

    /**
     * Sub-forum tab id; its getter lets the request be matched back to its tab.
     */
    @SerializedName("forumTabId")
    private int mForumTabId;

    @SerializedName("imgSpecs")
    private List<String> mImgSpecsList;

    /**
     * The setter is named setFirstTab while the JSON key is "isFirstTab".
     */
    @SerializedName("isFirstTab")
    private boolean mIsFirstTab;

    @SerializedName("lastId")
    private String mLastId;

    @SerializedName("order")
    private int mOrder;

    @SerializedName("pageNum")
    private int mPageNum;

    /**
     * Has no setter; only resetPageSize changes it, so a request that skips that call is sent with
     * pageSize 0.
     */
    @SerializedName("pageSize")
    private int mPageSize;

    public ForumZoneListRequestBean() {
    }

    public final int getForumTabId() {
        return mForumTabId;
    }

    public final int getPageNum() {
        return mPageNum;
    }

    public final void setDirectTrans(String directTrans) {
        mDirectTrans = directTrans;
    }

    public final void setFirstTab(boolean isFirstTab) {
        mIsFirstTab = isFirstTab;
    }

    public final void setForumId(long forumId) {
        mForumId = forumId;
    }

    public final void setForumTabId(int forumTabId) {
        mForumTabId = forumTabId;
    }

    public final void setImgSpecs(List<String> imgSpecsList) {
        mImgSpecsList = imgSpecsList;
    }

    public final void setLastId(String lastId) {
        mLastId = lastId;
    }

    public final void setOrder(int order) {
        mOrder = order;
    }

    public final void setPageNum(int pageNum) {
        mPageNum = pageNum;
    }

    /**
     * Fixes the page size at 20 entries per request.
     */
    public final void resetPageSize() {
        this.mPageSize = 20;
    }
}
