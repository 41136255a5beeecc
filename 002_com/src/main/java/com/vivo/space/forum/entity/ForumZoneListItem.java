/*
 * Wraps one or two zone items and a title for a zone list entry. equals compares only the fid of
 * the first and second items and ignores the title, the id and both flags. clone makes a shallow
 * copy that shares both item objects.
 */
package com.vivo.space.forum.entity;

public class ForumZoneListItem {
    //用于对比
    private ZoneItemBean mBoardInfoItemSecond;
    private boolean mCanShowTitle;
    private String mTitle;
    private String mId;

    public final ZoneItemBean getBoardInfoItemFirst() {
        return mBoardInfoItemFirst;
    }

    private ZoneItemBean mBoardInfoItemFirst;

    private  boolean mIsSelectCircle = false;

    public final boolean isSelectCircle() {
       return  this.mIsSelectCircle;
    }

    public final ZoneItemBean getBoardInfoItemSecond() {
        return mBoardInfoItemSecond;
    }

    /**
     * Returns the primitive field boxed as a Boolean, so the result is never null.
     */
    public final Boolean getCanShowTitle() {
        return mCanShowTitle;
    }

    public final String getTitle() {
        return mTitle;
    }

    @Override
    protected final Object clone() throws CloneNotSupportedException {
        ForumZoneListItem copyItem = new ForumZoneListItem();
        copyItem.mBoardInfoItemSecond = this.mBoardInfoItemSecond;
        copyItem.mId = this.mId;
        copyItem.mTitle = this.mTitle;
        copyItem.mCanShowTitle = Boolean.valueOf(this.mCanShowTitle);
        copyItem.mBoardInfoItemFirst = this.mBoardInfoItemFirst;
        return copyItem;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean ret = false;
        if (obj != null && obj instanceof ForumZoneListItem) {
            ForumZoneListItem item = (ForumZoneListItem) obj;
            boolean firstEquals = false;
            if (mBoardInfoItemFirst != null && item.mBoardInfoItemFirst != null
                    && mBoardInfoItemFirst.mFid.equals(item.mBoardInfoItemFirst.mFid)) {
                firstEquals = true;
            }
            boolean secondEquals = false;
            if (mBoardInfoItemSecond != null && item.mBoardInfoItemSecond != null
                    && mBoardInfoItemSecond.mFid.equals(item.mBoardInfoItemSecond.mFid)) {
                secondEquals = true;
            } else if (mBoardInfoItemSecond == null && item.mBoardInfoItemSecond == null) {
                secondEquals = true;
            }
            if (firstEquals && secondEquals) {
                ret = true;
            }
        }
        return ret;
    }
}
