package com.torviria.widget.voperationdialog;

/**
 * Holds a resource id constant only; the private constructor blocks instances.
 */
public final class R$dimen {
    public static final int torviria_operationdialog_close_margin = 2131167758;

    private R$dimen() {
    }
}
