package com.torviria.widget.selection;

/**
 * Raw resource ID; must match the packaged resource table.
 */
public final class R$raw {
    public static final int com_torviria_widget_vcheckbox_keep = 2131755025;

    private R$raw() {
    }
}
