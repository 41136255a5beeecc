package com.vivo.space.branotro;

/**
 * Every field is a compile-time constant, so javac inlines it into each referencing class.
 * Changing a value here without rebuilding those classes leaves them holding the old id.
 */
public final class R$attr {
	private R$attr() {
	}

	/**
	 * spring_enable and titleTextSize are the only fields here without the space_branotro_
	 * prefix.
	 */
	public static final int spring_enable = 2130970341;
	public static final int titleTextSize = 2130970653;
	public static final int space_branotro_detailContentDesc = 2130970305;
	public static final int space_branotro_detailContentTitle = 2130970306;
	public static final int space_branotro_gradualBannerDuration = 2130970323;
	public static final int space_branotro_VShopTextViewUseClusterLooper = 2130970304;
	public static final int space_branotro_VShopTextViewLeftTextSize = 2130970300;
	public static final int space_branotro_VShopTextViewLeftWidth = 2130970301;
	public static final int space_branotro_VShopTextViewRightTextSize = 2130970302;
	public static final int space_branotro_VShopTextViewRightWidth = 2130970303;
	/**
	 * The sixteen doublePriceTextView ids fill 2130970307 to 2130970322 with no gap, but they are
	 * declared in a different order. Nothing should depend on the declaration order matching the
	 * values.
	 */
	public static final int space_branotro_doublePriceTextViewDrawable = 2130970308;
	public static final int space_branotro_doublePriceTextViewDivider = 2130970307;
	public static final int space_branotro_doublePriceTextViewMiddleLine = 2130970316;
	public static final int space_branotro_doublePriceTextViewMiddleLineType = 2130970317;
	public static final int space_branotro_doublePriceTextViewGravity = 2130970315;
	public static final int space_branotro_doublePriceTextViewTextMarginTop = 2130970320;
	public static final int space_branotro_doublePriceTextViewDrawableHeight = 2130970309;
	public static final int space_branotro_doublePriceTextViewDrawableLeft = 2130970310;
	public static final int space_branotro_doublePriceTextViewDrawableMarginTop = 2130970311;
	public static final int space_branotro_doublePriceTextViewDrawableWidth = 2130970312;
	public static final int space_branotro_doublePriceTextViewFontBold = 2130970313;
	public static final int space_branotro_doublePriceTextViewFontBoldLeft = 2130970314;
	public static final int space_branotro_doublePriceTextViewTextColor = 2130970318;
	public static final int space_branotro_doublePriceTextViewTextColorLeft = 2130970319;
	public static final int space_branotro_doublePriceTextViewTextSizeLeft = 2130970322;
	public static final int space_branotro_doublePriceTextViewTextSize = 2130970321;

}
