package com.torviria.widget.spinner;

/**
 * String resource IDs used by the spinner.
 */
public final class R$string {
    public static final int torviria_spinner_expand_rom_13_0 = 2131821349;
    public static final int torviria_spinner_list_rom_13_0 = 2131821350;

    private R$string() {
    }
}
