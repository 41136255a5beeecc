/*
 * Groups key-value feedback rows for a post together with the poster's open id and a status. Rows
 * are appended in call order and returned as the live list. Like the other FirstItemAware
 * entities, it records whether markFirstItem was called.
 */
package com.vivo.space.forum.entity;

import java.util.ArrayList;
import java.util.List;

import postitem.FirstItemAware;

public class ForumPostFeedBackEntity implements FirstItemAware {
    private List<ForumPostFeedBackItemEntity> mFeedBackItemList = new ArrayList<>();
    /**
     * Starts as the literal "openId" until setPostOpenId replaces it.
     */
    private String mPostOpenId = "openId";
    /**
     * Holds -1 until setStatus writes a value.
     */
    private int mStatus = -1;
    private boolean mIsFirstItem = false;

    @Override
    public final void markFirstItem() {
        mIsFirstItem = true;
    }

    public final void addFeedBackItem(ForumPostFeedBackItemEntity entity) {
        mFeedBackItemList.add(entity);
    }

    public final List<ForumPostFeedBackItemEntity> getFeedBackItemList() {
        return mFeedBackItemList;
    }

    public final String getPostOpenId() {
        return mPostOpenId;
    }

    public final boolean isFirstItem() {
        return mIsFirstItem;
    }

    public final void setPostOpenId(String mPostOpenId) {
        this.mPostOpenId = mPostOpenId;
    }

    public final void setStatus(int mStatus) {
        this.mStatus = mStatus;
    }
}
