package com.torviria.widget.vbadgedrawable;

/**
 * Badge style and text appearance ids, both rom13_5 variants.
 */
public final class R$style {
    public static final int TorviRia_VBadgeDrawable_Style_Rom13_5 = 2131886436;
    public static final int TorviRia_VBadgeDrawable_TextApperance_Rom13_5 = 2131886437;

    private R$style() {
    }
}
