package com.torviria.widget.spinner;

/**
 * Raw resource ID; the class only holds the constant.
 */
public final class R$raw {
    public static final int com_torviria_widget_vspinner_keep = 2131755031;

    private R$raw() {
    }
}
