/*
 * Holds one forum board's summary with protected fields and final getters but no setters or
 * constructor. The fields can only be filled by subclasses or same-package code, and the getters
 * return them unchanged.
 */
package com.vivo.space.forum.entity;

public class ZoneItemBean {
    protected String mFid; // 板块id
    protected String mForumIcon;
    protected String mForumName;
    protected int mForumType; //板块类型:1=官方版块，0=普通版块
    protected int mInteractions;
    /**
     * Today's post count is a long, while mInteractions and mThreads are int, so keep the types in
     * mind when combining these counts.
     */
    protected long mTodayPostNums;
    protected int mThreads;
    protected String mDescription;

    public final String getDescription() {
        return mDescription;
    }

    public final String getFid() {
        return mFid;
    }

    public final String getForumIcon() {
        return mForumIcon;
    }

    public final String getForumName() {
        return mForumName;
    }

    public final int getForumType() {
        return mForumType;
    }

    public final int getInteractions() {
        return mInteractions;
    }

    public final int getThreads() {
        return mThreads;
    }

    public final long getTodayPostNums() {
        return mTodayPostNums;
    }
}
