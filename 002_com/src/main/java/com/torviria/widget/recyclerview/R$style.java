package com.torviria.widget.recyclerview;

/**
 * Style resource id; the value must match the packaged resources.
 */
public final class R$style {
    public static final int GridLayout = 0x7f120141;

    private R$style() {}
}
