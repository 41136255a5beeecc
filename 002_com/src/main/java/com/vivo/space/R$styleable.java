package com.vivo.space;

/**
 * Index constants and int[] arrays for use with obtainStyledAttributes. Each Foo_bar constant is a
 * position in the array Foo, not an attribute id, and is only valid with a TypedArray obtained
 * from that same array.
 */
public final class R$styleable {
    /**
     * The index constants of one group cover 0..n-1 with no gaps or repeats, n being the length of
     * the group's array.
     */
    public static final int AutoFlipTextViewContainer_textColor = 0;
    public static final int AutoFlipTextViewContainer_textSize = 1;
    /**
     * Entries run in ascending order in every array here. Reordering them without renumbering the
     * index constants would make reads return the wrong attribute.
     */
    public static final int[] AutoFlipTextViewContainer = {2130970573, 2130970591};
    public static final int CheckImageView_checked = 0;
    public static final int CheckImageView_checkedDrawable = 1;
    public static final int CheckImageView_unCheckedDrawable = 2;
    /**
     * For example, after obtainStyledAttributes(attrs, CheckImageView), reading index
     * CheckImageView_checkedDrawable (1) returns the value bound to 2130968845, the second entry.
     */
    public static final int[] CheckImageView = {2130968842, 2130968845, 2130970708};
    public static final int CountDownTextView_countDownCornerRadius = 0;
    public static final int CountDownTextView_countDownDividerSize = 1;
    public static final int CountDownTextView_countDownPointerRadius = 2;
    public static final int CountDownTextView_countDownPointerSpace = 3;
    public static final int CountDownTextView_countDownSquareColor = 4;
    public static final int CountDownTextView_countDownTextColor = 5;
    public static final int CountDownTextView_countDownTextSize = 6;
    /**
     * Seven entries, so CountDownTextView indices 0..6 are valid. Passing 7 to a TypedArray from
     * this array is out of range.
     */
    public static final int[] CountDownTextView = {2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031};
    public static final int DominoScroll_dominoContent = 0;
    public static final int DominoScroll_dominoHeader = 1;
    public static final int[] DominoScroll = {2130969202, 2130969203};
    public static final int DoublePriceTextView_doublePriceTextViewDivider = 0;
    public static final int DoublePriceTextView_doublePriceTextViewDrawable = 1;
    public static final int DoublePriceTextView_doublePriceTextViewDrawableHeight = 2;
    public static final int DoublePriceTextView_doublePriceTextViewDrawableLeft = 3;
    public static final int DoublePriceTextView_doublePriceTextViewDrawableMarginTop = 4;
    public static final int DoublePriceTextView_doublePriceTextViewDrawableWidth = 5;
    public static final int DoublePriceTextView_doublePriceTextViewFontBold = 6;
    public static final int DoublePriceTextView_doublePriceTextViewFontBoldLeft = 7;
    public static final int DoublePriceTextView_doublePriceTextViewGravity = 8;
    public static final int DoublePriceTextView_doublePriceTextViewMiddleLine = 9;
    public static final int DoublePriceTextView_doublePriceTextViewMiddleLineType = 10;
    public static final int DoublePriceTextView_doublePriceTextViewTextColor = 11;
    public static final int DoublePriceTextView_doublePriceTextViewTextColorLeft = 12;
    public static final int DoublePriceTextView_doublePriceTextViewTextMarginTop = 13;
    public static final int DoublePriceTextView_doublePriceTextViewTextSize = 14;
    public static final int DoublePriceTextView_doublePriceTextViewTextSizeLeft = 15;
    /**
     * The sixteen DoublePriceTextView indices pair with these sixteen ids in order. The Left
     * variants sit right after their base names because the array is ordered by id, not by
     * meaning.
     */
    public static final int[] DoublePriceTextView = {2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219};
    public static final int GradualBanner_gradualBannerDuration = 0;
    public static final int[] GradualBanner = {2130969408};
    public static final int LinearMultiImageView_imgMargin = 0;
    public static final int LinearMultiImageView_imgNumber = 1;
    public static final int LinearMultiImageView_imgRadius = 2;
    public static final int[] LinearMultiImageView = {2130969475, 2130969476, 2130969477};
    public static final int LivePageCoverageCustomView_is_live_room_page = 0;
    public static final int[] LivePageCoverageCustomView = {2130969546};
    public static final int NavFixWidthParentLayout_fixLinearLayoutWidth = 0;
    public static final int[] NavFixWidthParentLayout = {2130969336};
    public static final int PagerSlidingTabStrip_pstsDividerColor = 0;
    public static final int PagerSlidingTabStrip_pstsDividerPadding = 1;
    public static final int PagerSlidingTabStrip_pstsIndicatorColor = 2;
    public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
    public static final int PagerSlidingTabStrip_pstsIndicatorPadding = 4;
    public static final int PagerSlidingTabStrip_pstsIndicatorWidth = 5;
    public static final int PagerSlidingTabStrip_pstsScrollOffset = 6;
    public static final int PagerSlidingTabStrip_pstsShouldExpand = 7;
    public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
    public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 9;
    public static final int PagerSlidingTabStrip_pstsTabPaddingTopButtom = 10;
    public static final int PagerSlidingTabStrip_pstsTextAllCaps = 11;
    public static final int PagerSlidingTabStrip_pstsUnderlineColor = 12;
    public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 13;
    public static final int[] PagerSlidingTabStrip = {2130970031, 2130970032, 2130970033, 2130970034, 2130970035, 2130970036, 2130970037, 2130970038, 2130970039, 2130970040, 2130970041, 2130970042, 2130970043, 2130970044};
    public static final int PriceTextView_priceTextViewBigFontScale = 0;
    public static final int PriceTextView_priceTextViewDivider = 1;
    public static final int PriceTextView_priceTextViewDrawable = 2;
    public static final int PriceTextView_priceTextViewDrawableHeight = 3;
    public static final int PriceTextView_priceTextViewDrawableVerticalMargin = 4;
    public static final int PriceTextView_priceTextViewDrawableWidth = 5;
    public static final int PriceTextView_priceTextViewFontBold = 6;
    public static final int PriceTextView_priceTextViewGravity = 7;
    public static final int PriceTextView_priceTextViewMiddleLine = 8;
    public static final int PriceTextView_priceTextViewMiddleLineType = 9;
    public static final int PriceTextView_priceTextViewTextColor = 10;
    public static final int PriceTextView_priceTextViewTextSize = 11;
    public static final int[] PriceTextView = {2130970011, 2130970012, 2130970013, 2130970014, 2130970015, 2130970016, 2130970017, 2130970018, 2130970019, 2130970020, 2130970021, 2130970022};
    /**
     * The index order here differs from the order the constants are listed in. clipToPadding is 1
     * and descendantFocusability is 2, while orientation, listed after them, is 0.
     */
    public static final int RecyclerView_android_clipToPadding = 1;
    public static final int RecyclerView_android_descendantFocusability = 2;
    /**
     * orientation takes slot 0 because its id is the smallest entry in the RecyclerView array.
     */
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_fastScrollEnabled = 3;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    public static final int RecyclerView_layoutManager = 8;
    public static final int RecyclerView_reverseLayout = 9;
    public static final int RecyclerView_spanCount = 10;
    public static final int RecyclerView_stackFromEnd = 11;
    /**
     * The three android: attributes have the smallest ids, so they fill slots 0..2. The app-level
     * attributes follow from 3, starting with the fastScroll ones, which matches the index
     * constants above.
     */
    public static final int[] RecyclerView = {16842948, 16842987, 16842993, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969610, 2130970085, 2130970331, 2130970400};
    public static final int SlidingTabLayout_vTabBackground = 0;
    public static final int SlidingTabLayout_vTabDividerColor = 1;
    public static final int SlidingTabLayout_vTabDividerPadding = 2;
    public static final int SlidingTabLayout_vTabDividerWidth = 3;
    public static final int SlidingTabLayout_vTabFragmentDuration = 4;
    public static final int SlidingTabLayout_vTabIndicatorColor = 5;
    public static final int SlidingTabLayout_vTabIndicatorCornerRadius = 6;
    public static final int SlidingTabLayout_vTabIndicatorGravity = 7;
    public static final int SlidingTabLayout_vTabIndicatorHeight = 8;
    public static final int SlidingTabLayout_vTabIndicatorMarginBottom = 9;
    public static final int SlidingTabLayout_vTabIndicatorMarginLeft = 10;
    public static final int SlidingTabLayout_vTabIndicatorMarginRight = 11;
    public static final int SlidingTabLayout_vTabIndicatorMarginTop = 12;
    public static final int SlidingTabLayout_vTabIndicatorStyle = 13;
    public static final int SlidingTabLayout_vTabIndicatorWidth = 14;
    public static final int SlidingTabLayout_vTabIndicatorWidthEqualTitle = 15;
    public static final int SlidingTabLayout_vTabItemLayoutId = 16;
    public static final int SlidingTabLayout_vTabTabPadding = 17;
    public static final int SlidingTabLayout_vTabTabSpaceEqual = 18;
    public static final int SlidingTabLayout_vTabTabWidth = 19;
    public static final int SlidingTabLayout_vTabTextBold = 20;
    public static final int SlidingTabLayout_vTabTextSelectColor = 21;
    public static final int SlidingTabLayout_vTabTextUnselectColor = 22;
    public static final int SlidingTabLayout_vTabTextsize = 23;
    public static final int SlidingTabLayout_vTabUnderlineColor = 24;
    public static final int SlidingTabLayout_vTabUnderlineGravity = 25;
    public static final int SlidingTabLayout_vTabUnderlineHeight = 26;
    /**
     * The ids are ascending but not contiguous: slot 16 holds 2130970835 and slot 17 holds
     * 2130970838. Index constants therefore cannot be derived by subtracting the first id.
     */
    public static final int[] SlidingTabLayout = {2130970819, 2130970820, 2130970821, 2130970822, 2130970823, 2130970824, 2130970825, 2130970826, 2130970827, 2130970828, 2130970829, 2130970830, 2130970831, 2130970832, 2130970833, 2130970834, 2130970835, 2130970838, 2130970839, 2130970840, 2130970841, 2130970842, 2130970843, 2130970844, 2130970845, 2130970846, 2130970847};
    public static final int SlidingTabMsg_mvBackgroundColor = 0;
    public static final int SlidingTabMsg_mvCornerRadius = 1;
    public static final int SlidingTabMsg_mvIsRadiusHalfHeight = 2;
    public static final int SlidingTabMsg_mvIsWidthHeightEqual = 3;
    public static final int SlidingTabMsg_mvStrokeColor = 4;
    public static final int SlidingTabMsg_mvStrokeWidth = 5;
    public static final int[] SlidingTabMsg = {2130969899, 2130969900, 2130969901, 2130969902, 2130969903, 2130969904};
    public static final int SpaceTabLayout_indicatorHeight = 0;
    public static final int SpaceTabLayout_indicatorWidth = 1;
    public static final int SpaceTabLayout_tabTextBold = 2;
    /**
     * Only three SpaceTabLayout attributes, with non-adjacent ids. tabTextBold is at index 2 even
     * though its id is far from the other two.
     */
    public static final int[] SpaceTabLayout = {2130969487, 2130969505, 2130970514};
    public static final int SwipeView_layoutId = 0;
    public static final int[] SwipeView = {2130969609};
    public static final int VBraviDexLayout_braviDexLayoutAnchor = 0;
    public static final int VBraviDexLayout_braviDexLayoutChildDistance = 1;
    public static final int VBraviDexLayout_braviDexLayoutDividerColor = 2;
    public static final int VBraviDexLayout_braviDexLayoutDividerHeight = 3;
    public static final int VBraviDexLayout_braviDexLayoutDividerWidth = 4;
    public static final int VBraviDexLayout_braviDexLayoutIndicatorColor = 5;
    public static final int VBraviDexLayout_braviDexLayoutIndicatorHeight = 6;
    public static final int VBraviDexLayout_braviDexLayoutIndicatorWidth = 7;
    public static final int[] VBraviDexLayout = {2130969709, 2130969710, 2130969711, 2130969712, 2130969713, 2130969714, 2130969715, 2130969716};
    public static final int VShopTimerTextView_VShopTextViewLeftTextSize = 0;
    public static final int VShopTimerTextView_VShopTextViewLeftWidth = 1;
    public static final int VShopTimerTextView_VShopTextViewRightTextSize = 2;
    public static final int VShopTimerTextView_VShopTextViewRightWidth = 3;
    public static final int VShopTimerTextView_VShopTextViewUseClusterLooper = 4;
    /**
     * The VShopTimerTextView ids are consecutive, so here the index equals the id minus
     * 2130968597, e.g. 2130968601 - 2130968597 = 4 for UseClusterLooper. That arithmetic holds
     * only for this group.
     */
    public static final int[] VShopTimerTextView = {2130968597, 2130968598, 2130968599, 2130968600, 2130968601};
    public static final int VideoSurface_textureMod = 0;
    /**
     * A single-entry array, so textureMod is always index 0.
     */
    public static final int[] VideoSurface = {2130970599};

    /**
     * Holds only static constants, so instances are never needed.
     */
    private R$styleable() {
    }
}
