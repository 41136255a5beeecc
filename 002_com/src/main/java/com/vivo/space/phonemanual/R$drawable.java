package com.vivo.space.phonemanual;

/**
 * Integer identifier for the manual share drawable. Not instantiable.
 */
public final class R$drawable {
    public static final int space_manual_share_default = 2131234790;
    private R$drawable() {}
}
