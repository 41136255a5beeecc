package com.vivo.space.search;

public final class R$styleable {
    /**
     * Index 0 holds the same value as R$attr.selectTabLayoutAnchorId.
     */
    public static final int[] SelectTabLayout = {2130970212};
    /**
     * Position of selectTabLayoutAnchorId in a TypedArray obtained with SelectTabLayout.
     */
    public static final int SelectTabLayout_selectTabLayoutAnchorId = 0;

    private R$styleable() {
    }
}
