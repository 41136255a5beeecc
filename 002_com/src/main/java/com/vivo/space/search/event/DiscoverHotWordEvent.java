package com.vivo.space.search.event;

/** A hot word tapped in the discover list; the search screen searches for it. */
public final class DiscoverHotWordEvent {
    private final String keyword;

    public DiscoverHotWordEvent(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
