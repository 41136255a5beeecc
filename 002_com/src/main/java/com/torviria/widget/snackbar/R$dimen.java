package com.torviria.widget.snackbar;

/**
 * Dimension resource ids; the values must match the packaged resource table.
 */
public final class R$dimen {
    /**
     * An alpha is stored here as a dimension resource.
     */
    public static final int torviria_snackbar_action_text_color_alpha_rom13_5 = 2131167895;
    public static final int torviria_snackbar_background_corner_rom13_5 = 2131167896;
    public static final int torviria_snackbar_bottom_distance_overseas = 2131167897;
    public static final int torviria_snackbar_bottom_distance_rom13_5 = 2131167898;
    private R$dimen() {
    }
    public static final int torviria_snackbar_content_max_width_rom13_5 = 2131167899;
    public static final int torviria_snackbar_one_line_width_rom13_5 = 2131167900;
    public static final int torviria_snackbar_padding_vertical_2lines_rom13_5 = 2131167901;
    public static final int torviria_snackbar_padding_vertical_rom13_5 = 2131167902;
}
