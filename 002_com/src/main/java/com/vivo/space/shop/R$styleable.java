package com.vivo.space.shop;

public final class R$styleable {
    /**
     * Attribute IDs in ascending order. Each index constant below is a position in this array.
     * Index 3 gives 2130969828, which is R$attr.maxStarNum.
     */
    public static final int[] vivoshop_AnimRatingBar = {2130969261, 2130969521, 2130969532, 2130969828, 2130970403, 2130970637};
    /**
     * A styled-attribute read uses these indices against the array above. Adding an attribute in
     * the middle shifts every later index.
     */
    public static final int vivoshop_AnimRatingBar_enableFire = 0;
    public static final int vivoshop_AnimRatingBar_isIndicator = 1;
    public static final int vivoshop_AnimRatingBar_isShowCommentLevel = 2;
    public static final int vivoshop_AnimRatingBar_maxStarNum = 3;
    public static final int vivoshop_AnimRatingBar_starProgress = 4;
    public static final int vivoshop_AnimRatingBar_title = 5;
    /**
     * There are 14 entries, so valid indices run from 0 to 13. Reordering this array without
     * renumbering the index constants would read the wrong attribute.
     */
    public static final int[] vivoshop_PagerSlidingTabStrip = {2130970031, 2130970032, 2130970033, 2130970034, 2130970035, 2130970036, 2130970037, 2130970038, 2130970039, 2130970040, 2130970041, 2130970042, 2130970043, 2130970044};
    public static final int vivoshop_PagerSlidingTabStrip_pstsDividerColor = 0;
    public static final int vivoshop_PagerSlidingTabStrip_pstsDividerPadding = 1;
    public static final int vivoshop_PagerSlidingTabStrip_pstsIndicatorColor = 2;
    public static final int vivoshop_PagerSlidingTabStrip_pstsIndicatorHeight = 3;
    public static final int vivoshop_PagerSlidingTabStrip_pstsIndicatorPadding = 4;
    public static final int vivoshop_PagerSlidingTabStrip_pstsIndicatorWidth = 5;
    public static final int vivoshop_PagerSlidingTabStrip_pstsScrollOffset = 6;
    public static final int vivoshop_PagerSlidingTabStrip_pstsShouldExpand = 7;
    public static final int vivoshop_PagerSlidingTabStrip_pstsTabBackground = 8;
    public static final int vivoshop_PagerSlidingTabStrip_pstsTabPaddingLeftRight = 9;
    public static final int vivoshop_PagerSlidingTabStrip_pstsTabPaddingTopButtom = 10;
    public static final int vivoshop_PagerSlidingTabStrip_pstsTextAllCaps = 11;
    public static final int vivoshop_PagerSlidingTabStrip_pstsUnderlineColor = 12;
    /**
     * Index 13 selects 2130970044, R$attr.pstsUnderlineHeight, which is the last element.
     */
    public static final int vivoshop_PagerSlidingTabStrip_pstsUnderlineHeight = 13;

    private R$styleable() {}
}
