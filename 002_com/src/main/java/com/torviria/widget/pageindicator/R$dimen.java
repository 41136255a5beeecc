package com.torviria.widget.pageindicator;

/**
 * Dimension resource ids for indicator geometry, padding and text size. The suffix ties each one
 * to a ROM style version.
 */
public final class R$dimen {
    public static final int torviria_indicator_corner_rom14_0 = 2131167748;
    public static final int torviria_indicator_height_rom13_0 = 2131167749;
    public static final int torviria_indicator_hot_padding_start_end = 2131167750;
    public static final int torviria_indicator_hot_padding_top_bottom = 2131167751;
    public static final int torviria_indicator_padding_start_end_rom14_0 = 2131167752;
    public static final int torviria_indicator_padding_top_bottom_rom14_0 = 2131167753;
    public static final int torviria_indicator_radius_rom13_0 = 2131167754;
    public static final int torviria_indicator_spacing_rom13_0 = 2131167755;
    public static final int torviria_indicator_stroke_width_rom13_0 = 2131167756;
    public static final int torviria_indicator_text_size = 2131167757;

    private R$dimen() {
    }
}
