/*
 * Pairs a post id with one video record from the post detail server data. Both are set once in the
 * constructor, and no setter exists.
 */
package com.vivo.space.forum.entity;

public class ForumPostLongShowVideoEntity {
    private String mTid;
    private ForumPostDetailServerBean.DataBean.VideoDtosBean mVideoDtosBean;

    public ForumPostLongShowVideoEntity(String tid,
                                        ForumPostDetailServerBean.DataBean.VideoDtosBean videoDtosBean) {
        this.mTid = tid;
        this.mVideoDtosBean = videoDtosBean;
    }

    public final String getTid() {
        return mTid;
    }

    public final ForumPostDetailServerBean.DataBean.VideoDtosBean getVideoDtosBean() {
        return mVideoDtosBean;
    }
}
