package com.vivo.space.search;

/**
 * Holds the attribute id that R$styleable.SelectTabLayout lists at index 0.
 */
public final class R$attr {
    public static final int selectTabLayoutAnchorId = 2130970212;

    private R$attr() {
    }
}
