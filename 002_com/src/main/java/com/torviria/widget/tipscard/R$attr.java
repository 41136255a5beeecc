package com.torviria.widget.tipscard;

/**
 * Attribute ids for the tips card. The same values appear, in this order, in R$styleable.TipsCard.
 */
public final class R$attr {
    public static final int buttonOrientation = 2130968795;
    public static final int cardBackgroundRes = 2130968803;
    public static final int closeButton = 2130968907;
    public static final int contentText = 2130969002;
    public static final int contentTextColor = 2130969003;
    public static final int contentTextSize = 2130969004;
    public static final int isUseGrid = 2130969535;
    public static final int learnMoreText = 2130969696;
    public static final int titleText = 2130970649;
    public static final int titleTextColor = 2130970651;
    public static final int titleTextSize = 2130970653;

    /**
     * Holds constants only and cannot be instantiated.
     */
    private R$attr() {
    }
}
