/*
 * One page of comments as Gson parses it: the item list, hasNext, total, pageNum and an
 * "outCommentNums" count, with a setter that replaces the list.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ForumPostCommentPage {
    @SerializedName("pageNum")
    private int mPageNum;

    @SerializedName("hasNext")
    private boolean mHasNext;

    @SerializedName("total")
    private int mTotal;

    @SerializedName("pageSize")
    private int mPageSize;

    @SerializedName("lastId")
    private String mLastId;

    @SerializedName("outCommentNums")
    private int mOutCommentNums;

    @SerializedName("list")
    private List<ForumCommentItemBean> mList;

    public final List<ForumCommentItemBean> getList() {
        return mList;
    }

    /**
     * Takes a raw ArrayList, so the compiler doesn't check that its elements are
     * ForumCommentItemBean. A wrong element type fails only when an item is read from getList() as
     * one, with a ClassCastException.
     */
    public final void setList(ArrayList list) {
        this.mList = list;
    }

    public final boolean isHasNext() {
        return mHasNext;
    }

    public final int getOutCommentNums() {
        return mOutCommentNums;
    }

    public final int getTotal() {
        return mTotal;
    }

    public final int getPageNum() {
        return mPageNum;
    }
}
