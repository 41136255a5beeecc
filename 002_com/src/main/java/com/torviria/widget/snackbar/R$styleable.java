package com.torviria.widget.snackbar;

public final class R$styleable {
    /**
     * The order in this array fixes the index constants below. For example, index 1 holds
     * 2130968639, which is R$attr.actionTextColorAlpha.
     */
    public static final int[] VSnackbarLayout = new int[]{16843039, 2130968639, 2130968711, 2130969820, 2130970283, 2130970284, 2130970285,
            2130970287};
    /**
     * Indexes into VSnackbarLayout; they must change together with the array order.
     */
    public static final int VSnackbarLayout_actionTextColorAlpha = 1;
    public static final int VSnackbarLayout_android_maxWidth = 0;
    public static final int VSnackbarLayout_backgroundOverlayColorAlpha = 2;
    private R$styleable() {
    }
    public static final int VSnackbarLayout_maxActionInlineWidth = 3;
    public static final int VSnackbarLayout_snackBarAnimationMode = 4;
    public static final int VSnackbarLayout_snackbarButtonStyle = 5;
    public static final int VSnackbarLayout_snackbarElevation = 6;
    public static final int VSnackbarLayout_snackbarTextStyle = 7;
}
