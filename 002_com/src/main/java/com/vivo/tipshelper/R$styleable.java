package com.vivo.tipshelper;

public final class R$styleable {
    /**
     * Index into MaxHeightListView. Element 0 holds the same value as R$attr.maxHeight.
     */
    public static final int MaxHeightListView_maxHeight = 0;
    public static final int[] MaxHeightListView = new int[]{2130969823};

    private R$styleable() {
    }
}
