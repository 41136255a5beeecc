package com.vivo.space.shop;

/**
 * Attribute IDs. Every value also appears in an R$styleable array. For example, enableFire is
 * 2130969261 (0x7F0402AD), and it is element 0 of vivoshop_AnimRatingBar.
 */
public final class R$attr {
    public static final int enableFire = 2130969261;
    public static final int isIndicator = 2130969521;
    public static final int isShowCommentLevel = 2130969532;
    public static final int maxStarNum = 2130969828;
    public static final int pstsDividerColor = 2130970031;
    public static final int pstsDividerPadding = 2130970032;
    public static final int pstsIndicatorColor = 2130970033;
    public static final int pstsIndicatorHeight = 2130970034;
    public static final int pstsIndicatorPadding = 2130970035;
    public static final int pstsIndicatorWidth = 2130970036;
    public static final int pstsScrollOffset = 2130970037;
    public static final int pstsShouldExpand = 2130970038;
    public static final int pstsTabBackground = 2130970039;
    public static final int pstsTabPaddingLeftRight = 2130970040;
    public static final int pstsTabPaddingTopButtom = 2130970041;
    public static final int pstsTextAllCaps = 2130970042;
    public static final int pstsUnderlineColor = 2130970043;
    public static final int pstsUnderlineHeight = 2130970044;
    public static final int starProgress = 2130970403;
    /**
     * This shares its name with R$id.title but has a different value (2130970637). A view lookup
     * needs R$id.title, not this one.
     */
    public static final int title = 2130970637;

    private R$attr() {}
}
