package com.vivo.space.outpush;

/**
 * Integer identifiers for mipmap resources. Not instantiable.
 */
public final class R$mipmap {
    public static final int ic_launcher = 2131623936;
    public static final int ic_launcher_round = 2131623937;
    private R$mipmap() {}
}
