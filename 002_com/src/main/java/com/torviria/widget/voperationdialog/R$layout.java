package com.torviria.widget.voperationdialog;

/**
 * Holds a layout id constant only; the private constructor blocks instances.
 */
public final class R$layout {
    public static final int torviria_operationdialog = 2131493052;

    private R$layout() {
    }
}
