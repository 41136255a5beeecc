/*
 * Mutable holder for a comment detail page: the comment, its replies, whether more pages follow,
 * and a page number. It has no constructor, so the references start null, mHasNext starts false
 * and mPageNum starts at 0.
 */
package com.vivo.space.forum.entity;

import java.util.ArrayList;

public class ForumCommentDetailEntity {
    private ForumPostCommentEntity mCommentsData;
    /**
     * Typed as Object so the list can mix item kinds. The getter and setter pass the same list
     * reference through.
     */
    private ArrayList<Object> mReplyList;
    private boolean mHasNext = false;
    private int mPageNum;

    public ArrayList<Object> getReplyList() {
        return mReplyList;
    }

    public ForumPostCommentEntity getCommentsData() {
        return mCommentsData;
    }

    public boolean isHasNext() {
        return mHasNext;
    }

    public void setCommentsData(ForumPostCommentEntity mCommentsData) {
        this.mCommentsData = mCommentsData;
    }

    public void setHasNext(boolean mHasNext) {
        this.mHasNext = mHasNext;
    }

    public void setPageNum(int page) {
        mPageNum = page;
    }

    public void setReplyList(ArrayList<Object> mReplyList) {
        this.mReplyList = mReplyList;
    }
}
