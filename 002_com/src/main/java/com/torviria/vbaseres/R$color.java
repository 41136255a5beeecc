package com.torviria.vbaseres;

/**
 * Integer resource IDs for the color resources named by each field; holds constants only.
 */
public final class R$color {
    public static final int torviria_g2_color_rom16_0;
    public static final int torviria_g5_color_rom16_0;
    public static final int torviria_g6_color_rom16_0;

    private R$color() {
    }

    static {
        torviria_g2_color_rom16_0 = 2131101254;
        torviria_g5_color_rom16_0 = 2131101255;
        torviria_g6_color_rom16_0 = 2131101256;
    }
}
