package com.torviria.widget.vbadgedrawable;

/**
 * Single drawable id for the important badge mark.
 */
public final class R$drawable {
    public static final int torviria_badgedrawable_mark_important_rom13_5 = 2131233009;

    private R$drawable() {
    }
}
