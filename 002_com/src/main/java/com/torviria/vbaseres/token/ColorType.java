package com.torviria.vbaseres.token;

import com.torviria.vbaseres.R;

/**
 * Icon color tokens; each names the color resource that tints a symbol icon.
 */
public enum ColorType {
    ICON_G2(R.color.torviria_g2_color_rom16_0),
    ICON_G5(R.color.torviria_g5_color_rom16_0),
    ICON_G6(R.color.torviria_g6_color_rom16_0);

    private final int colorRes;

    ColorType(int colorRes) {
        this.colorRes = colorRes;
    }

    public int getColorRes() {
        return colorRes;
    }
}
