/*
 * Wraps one hot-topic post for a recommendation list. It pairs the post's view state with its list
 * bean and records its index and whether it is the final entry, with no logic beyond storing those
 * values.
 */
package com.vivo.space.forum.normalentity;

import com.vivo.space.forum.entity.ForumPostListBean;
import com.vivo.space.forum.widget.PostViewState;

public class HotTopicItem extends RecommendBaseData{
    /**
     * Until set, an item reads as not last at position 0, and both beans are null.
     */
    private boolean mIsLast = false;
    private int mPosition = 0;
    private PostViewState mPostBaseBean;
    private ForumPostListBean mPostListBean;

    public int getPosition() {
        return mPosition;
    }

    public PostViewState getPostBaseBean() {
        return mPostBaseBean;
    }

    public ForumPostListBean getPostListBean() {
        return mPostListBean;
    }

    public boolean isLast() {
        return mIsLast;
    }

    public void setLast(boolean last) {
        mIsLast = last;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public void setPostBaseBean(PostViewState postBaseBean) {
        mPostBaseBean = postBaseBean;
    }

    public void setPostListBean(ForumPostListBean postListBean) {
        mPostListBean = postListBean;
    }


}
