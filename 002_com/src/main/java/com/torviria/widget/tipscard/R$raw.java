package com.torviria.widget.tipscard;

/**
 * The only raw resource id in this package.
 */
public final class R$raw {
    public static final int com_torviria_widget_tipscard_keep = 2131755023;

    private R$raw() {
    }
}
