package com.torviria.widget.snackbar;

/**
 * Attribute ids for the snackbar library; the values must match the packaged resource table.
 */
public final class R$attr {
    public static final int actionTextColorAlpha = 2130968639;
    public static final int backgroundOverlayColorAlpha = 2130968711;
    private R$attr() {
    }
    public static final int maxActionInlineWidth = 2130969820;
    public static final int snackBarAnimationMode = 2130970283;
    public static final int snackbarButtonStyle = 2130970284;
    public static final int snackbarElevation = 2130970285;
    public static final int snackbarTextStyle = 2130970287;
}
