package com.vivo.space.search.event;

/**
 * Asks the search screen to show a page: 1 the suggestions, 2 the main page, 3 the results of a
 * search for keyword.
 */
public final class SearchPageEvent {
    private final int type;
    private final String keyword;

    public SearchPageEvent(int type, String keyword) {
        this.type = type;
        this.keyword = keyword;
    }

    public int getType() {
        return type;
    }

    public String getKeyword() {
        return keyword;
    }
}
