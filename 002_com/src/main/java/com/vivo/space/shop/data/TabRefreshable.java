package com.vivo.space.shop.data;

/**
 * A classify tab view that redraws itself (cursor, style, scroll position) from the selection
 * state of the tab item bound to it.
 */
public interface TabRefreshable {
    void refreshState();
}
