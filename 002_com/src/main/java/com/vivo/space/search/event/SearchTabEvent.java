package com.vivo.space.search.event;

/** Asks the search result page to switch to the tab at tabIndex. */
public final class SearchTabEvent {
    private final int tabIndex;

    public SearchTabEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
