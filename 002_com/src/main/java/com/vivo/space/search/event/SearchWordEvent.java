package com.vivo.space.search.event;

/**
 * A search word tapped on the search main page: searched for when it has no jump link, else the
 * link is opened with its extra.
 */
public final class SearchWordEvent {
    private final String keyword;
    private final String jumpLink;
    private final String jumpExtra;

    public SearchWordEvent(String keyword, String jumpLink, String jumpExtra) {
        this.keyword = keyword;
        this.jumpLink = jumpLink;
        this.jumpExtra = jumpExtra;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public String getJumpExtra() {
        return jumpExtra;
    }
}
