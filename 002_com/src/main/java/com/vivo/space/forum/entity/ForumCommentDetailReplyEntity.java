/*
 * A reply that also carries a flag for being the located reply, false unless set.
 */
package com.vivo.space.forum.entity;

public class ForumCommentDetailReplyEntity extends ForumPostReplyEntity {
    private boolean mIsLocationRpley;

    public boolean isLocationReply() {
        return mIsLocationRpley;
    }

    public void setLocationReply(boolean is) {
        mIsLocationRpley = is;
    }
}
