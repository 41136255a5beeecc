package com.vivo.tipshelper;

public final class R$attr {
    /**
     * Must keep the same value as MaxHeightListView[0] in R$styleable, or the attribute lookup
     * will not match.
     */
    public static final int maxHeight = 2130969823;

    private R$attr() {
    }
}
