package com.torviria.widget.vclickdrawable;

/**
 * Dimension resource id constants; compile-time values, not instantiable.
 */
public final class R$dimen {
    public static final int torviria_vclickdrawable_bluetooth_radius = 2131168023;
    public static final int torviria_vclickdrawable_radius = 2131168024;

    private R$dimen() {
    }
}
