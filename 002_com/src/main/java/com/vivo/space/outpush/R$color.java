package com.vivo.space.outpush;

/**
 * Integer identifiers for color resources. The private constructor blocks instances.
 */
public final class R$color {
    public static final int black = 2131099743;
    public static final int purple_200 = 2131101833;
    public static final int purple_500 = 2131101834;
    public static final int purple_700 = 2131101835;
    public static final int teal_200 = 2131102389;
    public static final int teal_700 = 2131102390;
    public static final int white = 2131102859;
    private R$color() {}
}
