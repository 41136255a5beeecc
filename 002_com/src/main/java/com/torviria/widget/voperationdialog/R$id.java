package com.torviria.widget.voperationdialog;

/**
 * Holds view id constants only; the private constructor blocks instances.
 */
public final class R$id {
    public static final int torviria_operationdialog_close = 2131299109;
    public static final int torviria_operationdialog_container = 2131299110;

    private R$id() {
    }
}
