package com.torviria.widget.recyclerview;

public final class R$styleable {
    /**
     * Indices into the VRecyclerView array below. Index 0 is 0x7f0408b4, the id of
     * vScrollClickable in R$attr, and each index must stay in step with its array entry.
     */
    public static final int VRecyclerView_vScrollClickable = 0x00000000;
    public static final int VRecyclerView_vStatusBarScrollTopBack = 0x00000001;
    public static final int VRecyclerView_vVFastScrollerEnable = 0x00000002;
    public static final int VRecyclerView_vVFastScrollerPaddingBottom = 0x00000003;
    public static final int VRecyclerView_vVFastScrollerPaddingEnd = 0x00000004;
    public static final int VRecyclerView_vVFastScrollerPaddingStart = 0x00000005;
    public static final int VRecyclerView_vVFastScrollerPaddingTop = 0x00000006;
    public static final int[] VRecyclerView = { 0x7f0408b4, 0x7f0408c0, 0x7f0408ea, 0x7f0408eb,
            0x7f0408ec, 0x7f0408ed, 0x7f0408ee
    };

    private R$styleable() {}
}
