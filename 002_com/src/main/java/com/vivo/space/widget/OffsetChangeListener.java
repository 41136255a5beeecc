package com.vivo.space.widget;

/**
 * Told by {@link DominoScrollLayout} how far its header has moved up: 0 while OPENED, the header
 * height once CLOSED.
 */
public interface OffsetChangeListener {
    void onScrollChanged(float y);
}
