package com.torviria.widget.scrollbar;

/**
 * Color ids; each value must match the resource table entry of the same name.
 */
public final class R$color {
    public static final int torviria_vscrollbar_fastThumbDrawable_color_rom13_5;

    public static final int torviria_vscrollbar_fastThumbDrawable_color_rom16_0 = 2131101550;

    public static final int torviria_vscrollbar_fastThumbDrawable_color_vos6_0 = 2131101551;

    public static final int torviria_vscrollbar_fastThumbDrawable_color_vos7_0 = 2131101552;

    public static final int torviria_vscrollbar_popupView_text_color_rom13_5;

    public static final int torviria_vscrollbar_popupView_text_color_rom16_0 = 2131101554;

    public static final int torviria_vscrollbar_popupView_text_color_special_rom14_0;

    public static final int torviria_vscrollbar_popupView_text_color_vos6_0;

    public static final int torviria_vscrollbar_thumbDrawable_color_rom13_5;

    public static final int torviria_vscrollbar_thumbDrawable_color_rom16_0 = 2131101558;

    public static final int torviria_vscrollbar_thumbDrawable_color_vos6_0 = 2131101559;

    private R$color() {
    }

    static {
        // Fields assigned here are not compile-time constants, so they are read at run time and
        // cannot serve as switch case labels.
        torviria_vscrollbar_fastThumbDrawable_color_rom13_5 =
            2131101549;
        torviria_vscrollbar_popupView_text_color_rom13_5 =
            2131101553;
        torviria_vscrollbar_popupView_text_color_special_rom14_0 =
            2131101555;
        torviria_vscrollbar_popupView_text_color_vos6_0 = 2131101556;
        torviria_vscrollbar_thumbDrawable_color_rom13_5 = 2131101557;
    }
}
