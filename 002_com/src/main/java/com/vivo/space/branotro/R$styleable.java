package com.vivo.space.branotro;

public final class R$styleable {
	   /**
	    * Each int[] lists the attribute IDs handed to obtainStyledAttributes. Each matching int
	    * constant is an index into that array, so ImeiQueryLayout_titleTextSize = 0 reads
	    * attribute 0x7f04081d.
	    */
	   public static final int[] ImeiQueryLayout = { 0x7f04081d };
	  public static final int ImeiQueryLayout_titleTextSize = 0;
	  /**
	   * There are sixteen attributes, at indexes 0 to 15 in array order. For example, the TextSize
	   * index 14 selects 0x7f0406d1. Reordering the array without renumbering the indexes makes
	   * TypedArray reads return the wrong attribute.
	   */
	  public static final int[] space_branotro_DoublePriceTextView = { 0x7f0406c3, 0x7f0406c4, 0x7f0406c5, 0x7f0406c6, 0x7f0406c7, 0x7f0406c8, 0x7f0406c9, 0x7f0406ca, 0x7f0406cb, 0x7f0406cc, 0x7f0406cd, 0x7f0406ce, 0x7f0406cf, 0x7f0406d0, 0x7f0406d1, 0x7f0406d2 };
	  public static final int space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewDivider = 0;
	  public static final int space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewDrawable = 1;
	  public static final int space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewDrawableHeight = 2;
	  public static final int space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewDrawableLeft = 3;
	  public static final int space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewDrawableMarginTop = 4;
	  public static final int space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewDrawableWidth = 5;
	  public static final int space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewFontBold = 6;
	  public static final int space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewFontBoldLeft = 7;
	  public static final int space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewGravity = 8;
	  public static final int space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewMiddleLine = 9;
	  public static final int space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewMiddleLineType = 10;
	  public static final int space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewTextColor = 11;
	  public static final int space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewTextColorLeft = 12;
	  public static final int space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewTextMarginTop = 13;
	  public static final int space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewTextSize = 14;
	  public static final int space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewTextSizeLeft = 15;
	  /**
	   * A single-attribute array, so its only valid index is 0.
	   */
	  public static final int[] space_branotro_GradualBanner = { 0x7f0406d3 };
	  public static final int space_branotro_GradualBanner_space_branotro_gradualBannerDuration = 0;
	  /**
	   * Five attributes at indexes 0 to 4, with IDs 0x7f0406bc to 0x7f0406c0. These sit just below
	   * the DoublePriceTextView range but belong to a separate array.
	   */
	  public static final int[] space_branotro_VShopTimerTextView = { 0x7f0406bc, 0x7f0406bd, 0x7f0406be, 0x7f0406bf, 0x7f0406c0 };
	  public static final int space_branotro_VShopTimerTextView_space_branotro_VShopTextViewLeftTextSize = 0;
	  public static final int space_branotro_VShopTimerTextView_space_branotro_VShopTextViewLeftWidth = 1;
	  public static final int space_branotro_VShopTimerTextView_space_branotro_VShopTextViewRightTextSize = 2;
	  public static final int space_branotro_VShopTimerTextView_space_branotro_VShopTextViewRightWidth = 3;
	  public static final int space_branotro_VShopTimerTextView_space_branotro_VShopTextViewUseClusterLooper = 4;
	  public static final int[] space_branotro_cus_scrollview = { 0x7f0406e5 };
	  public static final int space_branotro_cus_scrollview_spring_enable = 0;
	  /**
	   * Desc is index 0 (0x7f0406c1) and Title is index 1 (0x7f0406c2). The indexes follow array
	   * position, not the order the names suggest.
	   */
	  public static final int[] space_branotro_detailContentStyle = { 0x7f0406c1, 0x7f0406c2 };
	  public static final int space_branotro_detailContentStyle_space_branotro_detailContentDesc = 0;
	  public static final int space_branotro_detailContentStyle_space_branotro_detailContentTitle = 1;

		  /**
		   * The private constructor means this class only holds constants.
		   */
		  private R$styleable() {
		    }
		}
