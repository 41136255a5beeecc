package com.torviria.widget.scrollbar;

/**
 * Drawable ids that must match the resource table entries of the same name.
 */
public final class R$drawable {
    public static final int torviria_scrollbar_handle_vertical_rom13_0 = 2131233013;

    public static final int torviria_scrollbar_vigour_fastscroll_thumb_light_rom13_0;

    private R$drawable() {
    }

    static {
        torviria_scrollbar_vigour_fastscroll_thumb_light_rom13_0 = 2131233014;
    }
}
