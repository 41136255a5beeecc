package com.torviria.widget.selection;

/**
 * Dimension IDs for checkbox and radio sizes and text padding; the pad padding is a separate
 * entry.
 */
public final class R$dimen {
    public static final int torviria_vcheckbox_dialog_width_height = 2131168019;
    public static final int torviria_vcheckbox_pad_text_padding_start_rom13_0 = 2131168020;
    public static final int torviria_vcheckbox_text_padding_start_rom13_0 = 2131168021;
    public static final int torviria_vcheckbox_width_height = 2131168022;
    public static final int torviria_vradiobutton_width_height = 2131168301;

    private R$dimen() {
    }
}
