package com.torviria.widget.spinner;

/**
 * The index constants are positions in the VSpinner array, used to read a TypedArray obtained with
 * it.
 */
public final class R$styleable {
    public static final int VSpinner_arrowDrawable = 0;
    public static final int VSpinner_arrowTint = 1;
    public static final int VSpinner_dropDownListPaddingBottom = 2;
    public static final int VSpinner_entries = 3;
    public static final int VSpinner_hideArrow = 4;
    public static final int VSpinner_textTint = 5;
    /**
     * The order must match the indices above: arrowDrawable, arrowTint, dropDownListPaddingBottom,
     * entries, hideArrow, textTint.
     */
    public static final int[] VSpinner = {
            2130968685, 2130968688,
            2130969239, 2130969280,
            2130969435, 2130970593
    };

    private R$styleable() {
    }
}
