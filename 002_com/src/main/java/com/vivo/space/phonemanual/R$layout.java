package com.vivo.space.phonemanual;

/**
 * Integer identifier for the manual web layout. Not instantiable.
 */
public final class R$layout {
    public static final int space_manual_web_activity = 2131493726;
    private R$layout() {}
}
