package com.torviria.widget.pageindicator;

/**
 * Id constants in this package's resource namespace.
 */
public final class R$id {
    public static final int BLACK = 2131296257;
    public static final int WHITE = 2131296298;
    public static final int fade = 2131297643;
    public static final int horizontal = 2131297964;
    public static final int none = 2131298997;
    public static final int scale = 2131299850;
    public static final int tv_center = 2131300848;
    public static final int tv_left = 2131300925;
    public static final int tv_right = 2131300974;
    public static final int vertical = 2131301132;
    public static final int worm = 2131301484;

    private R$id() {
    }
}
