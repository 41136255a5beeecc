package com.torviria.widget.voperationdialog;

/**
 * Holds a style id constant only; the private constructor blocks instances.
 */
public final class R$style {
    public static final int torviria_operationdialog_style = 2131887623;

    private R$style() {
    }
}
