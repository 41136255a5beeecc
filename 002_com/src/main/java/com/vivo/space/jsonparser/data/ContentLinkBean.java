/*
 * Holds the text and link fields of one content entry as mutable strings, filled through setters
 * and read back through getters. Only getPreferredUrl derives a value: it picks between the
 * primary and fallback links so that callers get one jump target. No setter checks its input, so
 * every field stays null until it is set.
 */
package com.vivo.space.jsonparser.data;

import android.text.TextUtils;

public final class ContentLinkBean {
    //标题
    private String title;
    //副标题
    private String subtitle;
    //icon url
    private String iconUrl;
    //优先跳转url
    private String primaryUrl;
    //兜底跳转url
    private String fallbackUrl;
    //操作url
    private String actionUrl;
    //封面图
    private String coverUrl;
    //分享url
    private String shareUrl;
    //日期
    private String date;
    //作者
    private String author;
    //标签
    private String tag;

    public final String getTag() {
        return tag;
    }

    public final String getAuthor() {
        return author;
    }

    public final String getDate() {
        return date;
    }

    public final String getShareUrl() {
        return shareUrl;
    }

    public final String getCoverUrl() {
        return coverUrl;
    }

    public final String getActionUrl() {
        return actionUrl;
    }

    public final String getFallbackUrl() {
        return fallbackUrl;
    }

    /**
     * Returns primaryUrl unless TextUtils.isEmpty finds it null or of length zero. In that case it
     * returns fallbackUrl as it is, even if that is also null or empty. For example, a primary of
     * "" with a fallback of "b" gives "b", and null with null gives null. primaryUrl has no getter
     * of its own, so this method is the only way to read it.
     */
    public final String getPreferredUrl() {
        if (!TextUtils.isEmpty(primaryUrl)) {
            return primaryUrl;
        }
        return fallbackUrl;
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

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public final void setFallbackUrl(String fallbackUrl) {
        this.fallbackUrl = fallbackUrl;
    }

    /**
     * The value stored here is read back only through getPreferredUrl, where it wins over
     * fallbackUrl whenever it is not empty.
     */
    public final void setPrimaryUrl(String primaryUrl) {
        this.primaryUrl = primaryUrl;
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
}
