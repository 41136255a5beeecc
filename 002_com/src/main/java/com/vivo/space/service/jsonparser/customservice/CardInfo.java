/*
 * Holds the fields of one card (title, image address, body text, tag, link and kind), filled
 * through setters and read back through getters, with no checks on any value. The flagged bit
 * starts false and can only be raised, through markFlagged.
 */
package com.vivo.space.service.jsonparser.customservice;

public final class CardInfo {
    private String title;
    private String imageUrl;
    private String content;
    private String tag;
    private String linkUrl;
    private String type;
    private boolean flagged;

    public final String getTitle() {
        return this.title;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getTag() {
        return this.tag;
    }

    public final String getLinkUrl() {
        return this.linkUrl;
    }

    public final String getType() {
        return this.type;
    }

    public final boolean isFlagged() {
        return this.flagged;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final void setImageUrl(String str) {
        this.imageUrl = str;
    }

    public final void setContent(String str) {
        this.content = str;
    }

    /**
     * Takes no argument, and no method here clears the bit, so once this is called the card stays
     * flagged for the life of the object.
     */
    public final void markFlagged() {
        this.flagged = true;
    }

    public final void setTag(String str) {
        this.tag = str;
    }

    /** The banner's kind as the server sends it. */
    public final void setType(String str) {
        this.type = str;
    }

    public final void setLinkUrl(String str) {
        this.linkUrl = str;
    }
}
