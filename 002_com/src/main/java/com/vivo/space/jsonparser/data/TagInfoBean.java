/*
 * Holds a tag module: a list of tag strings plus title, subtitle, icon and link strings, all read
 * and written through plain accessors. setTags stores the caller's ArrayList itself and getTags
 * returns that same list, so a change made through either reference is seen through both. tags is
 * null until set.
 */
package com.vivo.space.jsonparser.data;

import java.util.ArrayList;

/**
 * 标签模块
 */
public final class TagInfoBean {
    //标签列表
    private ArrayList<String> tags;
    //标题
    private String title;
    //副标题
    private String subtitle;
    //icon url
    private String iconUrl;
    //跳转地址
    private String linkUrl;

    public final ArrayList<String> getTags() {
        return tags;
    }

    public final String getTitle() {
        return title;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final String getLinkUrl() {
        return linkUrl;
    }

    public final void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
