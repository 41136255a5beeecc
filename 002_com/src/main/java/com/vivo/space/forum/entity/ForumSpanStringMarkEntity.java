/*
 * Describes one marked span inside post text: start and end positions, the covered content, a
 * style string, and optionally an open id, smiley id and hyperlink target. The setters store
 * values with no checks, so nothing here enforces start <= end or keeps positions within the text.
 */
package com.vivo.space.forum.entity;

public class ForumSpanStringMarkEntity {
    /**
     * Both positions default to 0 until their setters run.
     */
    private int mStartPos;
    private int mEndPos;
    private String mContent;
    private String mStyles;
    private String mOpenId;
    private String mSmileyId;

    //超链接内容
    private String mTargetUrl;

    @Override
    public final String toString() {
        // Open id, smiley id and target URL are left out of the string.
        return "ForumSpanStringMarkEntity{" +
                "startPos=" + mStartPos +
                ", endPos=" + mEndPos +
                ", content='" + mContent + '\'' +
                ", styles='" + mStyles + '\'' +
                '}';
    }

    public final String getContent() {
        return mContent;
    }

    public final int getEndPos() {
        return mEndPos;
    }

    public final String getOpenId() {
        return mOpenId;
    }

    public final String getSmileyId() {
        return mSmileyId;
    }

    public final int getStartPos() {
        return mStartPos;
    }

    public final String getStyles() {
        return mStyles;
    }

    public final String getTargetUrl() {
        return mTargetUrl;
    }

    public final void setContent(String mContent) {
        this.mContent = mContent;
    }

    public final void setEndPos(int mEndPos) {
        this.mEndPos = mEndPos;
    }

    public final void setOpenId(String mOpenId) {
        this.mOpenId = mOpenId;
    }

    public final void setSmileyId(String mSmileyId) {
        this.mSmileyId = mSmileyId;
    }

    public final void setStartPos(int mStartPos) {
        this.mStartPos = mStartPos;
    }

    public final void setStyles(String mStyles) {
        this.mStyles = mStyles;
    }

    public final void setTargetUrl(String mTargetUrl) {
        this.mTargetUrl = mTargetUrl;
    }
}
