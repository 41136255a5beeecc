package com.torviria.widget.vbadgedrawable;

public final class R$integer {
    /**
     * Resource id of the maximum character count, not the count itself.
     */
    public static final int torviria_vbadge_max_character_count_rom13_5 = 2131361882;

    private R$integer() {
    }
}
