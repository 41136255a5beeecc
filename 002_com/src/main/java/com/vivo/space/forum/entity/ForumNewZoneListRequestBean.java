/*
 * Request body for one page of a forum zone's post list, built with setters and serialized by Gson
 * under the annotated keys. Paging takes pageNum, lastId and directTrans; the only getter is
 * getPageNum(), so a caller can read the current page before setting the next one.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForumNewZoneListRequestBean {
    @SerializedName("forumId")
    private String mForumId;

    @SerializedName("pageNum")
    private int mPageNum;

    /**
     * Held as a String, and only resetPageSize() ever assigns it, always to "20". Until that call
     * it stays null, and Gson omits null fields by default.
     */
    @SerializedName("pageSize")
    private String mPageSize;

    @SerializedName("isFirstTab")
    private boolean mIsFirstTab;

    @SerializedName("order")
    private String mOrder;

    @SerializedName("lastId")
    private String mLastId;

    @SerializedName("forumTabId")
    private String mForumTabId;

    /**
     * Null unless setImgSpecsList is called, and the list is stored by reference.
     */
    @SerializedName("imgSpecs")
    private List<String> mImgSpecsList;

    @SerializedName("directTrans")
    private String mDirectTrans;

    public final int getPageNum() {
        return mPageNum;
    }

    public final void setPageNum(int pageNum) {
        this.mPageNum = pageNum;
    }

    public final void setForumId(String forumId) {
        this.mForumId = forumId;
    }

    public final void resetPageSize() {
        this.mPageSize = "20";
    }

    public final void setFirstTab(boolean isFirstTab) {
        this.mIsFirstTab = isFirstTab;
    }

    public final void setOrder(String order) {
        this.mOrder = order;
    }

    public final void setLastId(String lastId) {
        this.mLastId = lastId;
    }

    public final void setForumTabId(String forumTabId) {
        this.mForumTabId = forumTabId;
    }

    public final void setImgSpecsList(List<String> imgSpecsList) {
        this.mImgSpecsList = imgSpecsList;
    }

    public final void setDirectTrans(String directTrans) {
        this.mDirectTrans = directTrans;
    }
}
