package com.vivo.space.forum.playskill.data;

import com.vivo.space.component.jsonparser.BaseItem;

/**
 * 专题数据实体
 *
 */
public class SpecialItem extends BaseItem {

    /**
     * 专题描述
     */
    private String mDes;

    /**
     * 专题Id
     */
    private String mSid;

    /***
     * 专题名
     */
    private String mSname;

    /**
     * 专题图标
     */
    private String mIcon;

    /**
     * 浏览数
     */
    private String mViews;

    /**
     * 参与数
     */
    private String mReplies;

    /**
     * type
     */
    private String mType;

    /**
     * post
     */
    private String mPosts;

    /**
     * summary
     */
    private String mSummary;

    /**
     * mPosts, mSummary and mType are not set by the constructor or by SpecialListParser, so they
     * stay null unless a setter is called.
     */
    public String getmPosts() {
        return mPosts;
    }

    public void setmPosts(String mPosts) {
        this.mPosts = mPosts;
    }

    public String getmSummary() {
        return mSummary;
    }

    public void setmSummary(String mSummary) {
        this.mSummary = mSummary;
    }


    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }


    /**
     * 构造函数
     *
     * @param sid   专题Id
     * @param name  专题名
     * @param icon  专题图标
     */
    public SpecialItem(String sid, String name, String icon) {
        // Views, replies and description are set afterwards through setters. All counts are kept
        // as the raw strings received and are never parsed to numbers.
        super();
        mSid = sid;
        mSname = name;
        mIcon = icon;
    }

    /**
     * 获取专题描述
     *
     * @return 专题描述
     */
    public String getDes() {
        return mDes;
    }

    /**
     * 获取专题图标
     *
     * @return 专题图标
     */
    public String getIcon() {
        // SpecialListParser fills this from "banner", then "picUrl", then "url", taking the first
        // non-empty value.
        return mIcon;
    }

    /**
     * 获取专题参与数
     *
     * @return 专题参与数
     */
    public String getReplies() {
        // SpecialListParser fills this from "replies", then "post", then "interactions", so it may
        // hold any of those counts.
        return mReplies;
    }

    /**
     * 获取专题Id
     *
     * @return 专题Id
     */
    public String getSid() {
        return mSid;
    }

    /**
     * 获取专题名
     *
     * @return 专题名
     */
    public String getSname() {
        // SpecialListParser fills this from "sname", or from "name" when "sname" is empty.
        return mSname;
    }

    /**
     * 获取专题浏览数
     *
     * @return 专题浏览数
     */
    public String getViews() {
        return mViews;
    }

    /**
     * 设置专题描述
     *
     * @param des 专题描述
     */
    public void setDes(String des) {
        mDes = des;
    }

    /**
     * 设置专题图标
     *
     * @param icon 专题图标
     */
    public void setIcon(String icon) {
        mIcon = icon;
    }

    /**
     * 设置专题参与数
     *
     * @param replies 专题参与数
     */
    public void setReplies(String replies) {
        mReplies = replies;
    }

    /**
     * 设置专题Id
     *
     * @param sid 专题Id
     */
    public void setSid(String sid) {
        mSid = sid;
    }

    /**
     * 设置专题名
     *
     * @param sname 专题名
     */
    public void setSname(String sname) {
        mSname = sname;
    }

    /**
     * 设置专题浏览数
     *
     * @param views 专题浏览数
     */
    public void setViews(String views) {
        mViews = views;
    }

    /**
     * Lists only sid, name and icon. Counts and description are left out.
     */
    @Override
    public String toString() {
        return "mSid:" + mSid + " mSname:" + mSname + " mIcon:" + mIcon;
    }
}
