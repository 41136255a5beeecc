package com.torviria.widget.about;

/**
 * This is the only layout resource, and it has a rom13_5 variant only.
 */
public final class R$layout {
    private R$layout() {
    }

    public static final int torviria_about_view_layout_rom13_5 = 2131493025;
}
