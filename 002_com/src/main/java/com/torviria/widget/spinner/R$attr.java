package com.torviria.widget.spinner;

/**
 * Attribute resource IDs used by VSpinner. The same values appear in R$styleable.VSpinner.
 */
public final class R$attr {
    public static final int arrowDrawable = 2130968685;
    public static final int arrowTint = 2130968688;
    public static final int dropDownListPaddingBottom = 2130969239;
    public static final int entries = 2130969280;
    public static final int hideArrow = 2130969435;
    public static final int textTint = 2130970593;

    private R$attr() {
    }
}
