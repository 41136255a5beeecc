/*
 * Recommendation entry for one forum post. It holds the post in two bean forms, ForumPostBaseBean
 * and ForumPostListBean, along with its index within the same floor and a flag marking the floor's
 * final entry. The setters store values without checks; the position starts at 0 and the last flag
 * at false.
 */
package com.vivo.space.forum.entity;

import ua.ForumPostBaseBean;

public class HotTopicItem extends RecommendBaseData {
    private ForumPostBaseBean mPostBaseBean;
    private ForumPostListBean mPostListBean;
    //是否是最后一条
    private boolean mIsLast = false;
    //同一个楼层中的位置
    private int mPosition = 0;

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }




    public boolean isLast() {
        return mIsLast;
    }

    public void setLast(boolean last) {
        mIsLast = last;
    }

    public ForumPostBaseBean getPostBaseBean() {
        return mPostBaseBean;
    }

    public void setPostBaseBean(ForumPostBaseBean postBaseBean) {
        mPostBaseBean = postBaseBean;
    }

    public ForumPostListBean getPostListBean() {
        return mPostListBean;
    }

    public void setPostListBean(ForumPostListBean postListBean) {
        mPostListBean = postListBean;
    }
}
