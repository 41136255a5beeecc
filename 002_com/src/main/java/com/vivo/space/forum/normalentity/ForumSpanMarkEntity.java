/*
 * Plain holder for one styling mark over post content: its type, start and end positions,
 * underline flag, style string, color, covered text and link. Setters store values as given with
 * no range or order checks, so start and end positions are kept only as valid as the caller makes
 * them.
 */
package com.vivo.space.forum.normalentity;

/**
 * content样式
 */
public final class ForumSpanMarkEntity {

    private String mType;

    private int mStartPos;
    private int mEndPos;

    private boolean mUnderline;

    private String mStyles;
    private String mColor;
    private String mContent;

    private String mLink;

    public final String getContent() {
        return mContent;
    }

    public final int getEndPos() {
        return mEndPos;
    }

    public final String getLink() {
        return mLink;
    }

    public final String getType() {
        return mType;
    }

    public final int getStartPos() {
        return mStartPos;
    }

    public final String getStyles() {
        return mStyles;
    }

    public final String getColor() {
        return mColor;
    }

    public final boolean isUnderline() {
        return mUnderline;
    }

    public final void setContent(String content) {
        this.mContent = content;
    }

    public final void setUnderline(boolean underline) {
        this.mUnderline = underline;
    }

    public final void setEndPos(int endPos) {
        this.mEndPos = endPos;
    }

    public final void setLink(String link) {
        this.mLink = link;
    }

    public final void setType(String type) {
        this.mType = type;
    }

    public final void setStartPos(int startPos) {
        this.mStartPos = startPos;
    }

    public final void setStyles(String styles) {
        this.mStyles = styles;
    }

    public final void setColor(String color) {
        this.mColor = color;
    }

    /**
     * The text form lists only start, end, content and styles under the label
     * ForumSpanStringMarkEntity, so type, color, link and underline do not appear in it.
     */
    @Override
    public final String toString() {
        return "ForumSpanStringMarkEntity{"
                + "startPos=" + mStartPos
                + ", endPos=" + mEndPos
                + ", content='" + mContent + '\''
                + ", styles='" + mStyles + '\''
                + '}';
    }
}
