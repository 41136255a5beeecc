package com.torviria.widget.tipscard;

/**
 * TipsCard lists the R$attr ids in a fixed order. Each TipsCard_ constant is a position in that
 * array. For example, index 3 holds 2130969002, which equals R$attr.contentText. Reordering either
 * side breaks attribute reads.
 */
public final class R$styleable {
    public static final int[] TipsCard = {2130968795, 2130968803, 2130968907, 2130969002, 2130969003, 2130969004, 2130969535, 2130969696, 2130970649, 2130970651, 2130970653};
    public static final int TipsCard_buttonOrientation = 0;
    public static final int TipsCard_cardBackgroundRes = 1;
    public static final int TipsCard_closeButton = 2;
    public static final int TipsCard_contentText = 3;
    public static final int TipsCard_contentTextColor = 4;
    public static final int TipsCard_contentTextSize = 5;
    public static final int TipsCard_isUseGrid = 6;
    public static final int TipsCard_learnMoreText = 7;
    public static final int TipsCard_titleText = 8;
    public static final int TipsCard_titleTextColor = 9;
    public static final int TipsCard_titleTextSize = 10;

    private R$styleable() {
    }
}
