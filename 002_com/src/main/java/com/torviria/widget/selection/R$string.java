package com.torviria.widget.selection;

/**
 * Accessibility string IDs for the fully and partly selected checkbox states.
 */
public final class R$string {
    public static final int torviria_checkbox_accessibility_all_selected_rom13_0 = 2131821337;
    public static final int torviria_checkbox_accessibility_part_rom13_0 = 2131821338;

    private R$string() {
    }
}
