package com.torviria.widget.voperationdialog;

/**
 * Holds a resource id constant only; the private constructor blocks instances.
 */
public final class R$drawable {
    public static final int torviria_operationdialog_close = 2131233012;

    private R$drawable() {
    }
}
