/*
 * Mutable holder of what a post-list row shows and reports. It keeps the post, display text, image
 * URL and user name, the report fields (source, rank, link, extra, page id, cover URL) and flags
 * for top, highlight and visibility. Apart from getTopText it is plain getters and setters, and
 * nothing keeps the fields consistent with each other. Tag, content, contentDesc and moreInfo
 * start empty, position starts at 0 and visible starts true, while the post and the other strings
 * start null. Click listeners read it from their holder at tap time, so later setter calls change
 * what they act on.
 */
package com.vivo.space.forum.widget;

import androidx.annotation.NonNull;

import com.vivo.space.forum.entity.ForumPostListBean;

import java.util.Arrays;
import java.util.List;

public class PostViewState {
    /**
     * Arrays.asList gives a fixed-size list, so add or remove calls throw
     * UnsupportedOperationException.
     */
    public static final List<String> IMAGE_SIZES = Arrays.asList(new String[]{"t315x315.webp", "t639x633.webp"});
    private ForumPostListBean post;
    private String tag = "";
    /**
     * The image and picture click listeners ignore taps while this is 12.
     */
    private int position = 0;
    private String contentDesc = "";
    private String content = "";
    private String moreInfo = "";
    /**
     * Unlike content, these strings start null, so readers must allow for null until they are set.
     */
    private String summary;
    private String imageUrl;
    private String userName;
    private String extra;
    private String pageId;
    private String source;
    private int rank;
    private String link;
    private String coverUrl;
    /**
     * ImageClickListener sends taps on posts with this flag set to the plain item click rather
     * than the image preview.
     */
    private boolean topFlag = false;
    private boolean highlight = false;
    private boolean visible = true;

    public final void setContentDesc(String value) {
        this.contentDesc = value;
    }

    public final void setVisible(boolean value) {
        this.visible = value;
    }

    public final void setExtra(String value) {
        this.extra = value;
    }

    public final void setPageId(String v) {
        this.pageId = v;
    }

    public final void setPosition(int value) {
        this.position = value;
    }

    public final void setImageUrl(String value) {
        this.imageUrl = value;
    }

    public final void setUserName(String value) {
        this.userName = value;
    }
    
    public final void setSource(String value) {
        this.source = value;
    }

    public final void setLink(String link) {
        this.link = link;
    }
        
    public final void setRank(int value) {
        this.rank = value;
    }
    
    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
        
    /**
     * Gives the post's top value as text, for example "1" for a pinned post, and "0" when no post
     * is set.
     */
    public final String getTopText() {
        String topText;
        if (this.post != null) {
            topText = String.valueOf((this.post).getTop());
        } else {
            topText = "0";
        }
        return topText;
    }

    public final String getTag() {
        return this.tag;
    }

    /**
     * Returns the post last passed to setPost, which is null before any such call.
     */
    @NonNull
    public final ForumPostListBean getPost() {
        return this.post;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getMoreInfo() {
        return this.moreInfo;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final String getContentDesc() {
        return this.contentDesc;
    }

    public final String getExtra() {
        return this.extra;
    }

    public final String getPageId() {
        return this.pageId;
    }

    public final int getPosition() {
        return this.position;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final String getSource() {
        return this.source;
    }

    public final String getLink() {
        return this.link;
    }

    public final int getRank() {
        return this.rank;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final boolean isTopFlag() {
        return this.topFlag;
    }

    public final boolean isHighlight() {
        return this.highlight;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final void setTag(String value) {
        this.tag = value;
    }

    public final void setPost(ForumPostListBean value) {
        this.post = value;
    }

    public final void setContent(String value) {
        this.content = value;
    }

    public final void setMoreInfo(String value) {
        this.moreInfo = value;
    }

    public final void setTopFlag(boolean value) {
        this.topFlag = value;
    }

    public final void setHighlight(boolean value) {
        this.highlight = value;
    }

    public final void setSummary(String value) {
        this.summary = value;
    }
}
