package com.torviria.widget.sheet;

/**
 * Drawable resource ids. Each exit and handle-bar variant is a distinct resource, and nothing here
 * picks between them.
 */
public final class R$drawable {

    private R$drawable() {
    }

    public static final int torviria_sheet_bg_rom14_0 = 2131233015;
    public static final int torviria_sheet_exit_fos14_0 = 2131233016;
    public static final int torviria_sheet_exit_fos15_0 = 2131233017;
    public static final int torviria_sheet_exit_no_color_rom14_0 = 2131233018;
    public static final int torviria_sheet_exit_rom14_0 = 2131233019;
    public static final int torviria_sheet_exit_rom15_0 = 2131233020;
    public static final int torviria_sheet_handle_bar_fos15_0 = 2131233021;
    public static final int torviria_sheet_handle_bar_rom14_0 = 2131233022;
}
