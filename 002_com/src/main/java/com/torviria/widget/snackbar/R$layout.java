package com.torviria.widget.snackbar;

/**
 * Layout ids; they must match the packaged resource table.
 */
public final class R$layout {
    public static final int torviria_snackbar_mtrl_layout_snackbar_include_rom13_5 = 2131493069;
    public static final int torviria_snackbar_mtrl_layout_snackbar_rom_13_5 = 2131493070;
    private R$layout() {
    }
}
