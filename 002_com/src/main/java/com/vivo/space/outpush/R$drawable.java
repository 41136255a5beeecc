package com.vivo.space.outpush;

/**
 * Integer identifiers for drawable resources. Not instantiable.
 */
public final class R$drawable {
    public static final int ic_launcher_background = 2131232848;
    public static final int ic_launcher_foreground = 2131232849;
    private R$drawable() {}
}
