package com.vivo.space.phonemanual;

/**
 * Integer view identifiers for the manual web layout. Not instantiable.
 */
public final class R$id {
    public static final int load_view = 2131298565;
    public static final int web_view = 2131301454;
    private R$id() {}
}
