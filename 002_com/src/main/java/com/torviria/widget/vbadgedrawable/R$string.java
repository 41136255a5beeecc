package com.torviria.widget.vbadgedrawable;

public final class R$string {
    /**
     * Resource id of the suffix string, not its text.
     */
    public static final int torviria_vbadgedrawable_max_number_suffix_rom14_0 = 2131821362;

    private R$string() {
    }
}
