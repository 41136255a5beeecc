package com.torviria.widget.scrollbar;

/**
 * Dimension ids; each one must equal the resource table id of the same name, or lookups return
 * another size.
 */
public final class R$dimen {
    public static final int vfastscroll_min_touch_target_scrollbar_size_rom13_5;

    public static final int vfastscroll_min_touch_target_scrollbar_size_vos7_0 = 2131170054;

    public static final int vfastscroll_min_touch_target_size_rom13_5 = 2131170055;

    public static final int vfastscroll_min_touch_target_size_vos7_0 = 2131170056;

    public static final int vfastscroll_popupview_margin_end;

    public static final int vfastscroll_popupview_minheight_size_rom13_5;

    public static final int vfastscroll_popupview_minheight_size_vos7_0 = 2131170059;

    public static final int vfastscroll_popupview_minwidth_size;

    public static final int vfastscroll_popupview_minwidth_size_vos7_0 = 2131170061;

    public static final int vfastscroll_popupview_start_end_padding_rom13_5;

    public static final int vfastscroll_popupview_start_end_padding_vos7_0 = 2131170063;

    public static final int vfastscroll_popupview_text_margin_right = 2131170064;

    public static final int vfastscroll_popupview_text_size_rom13_5;

    public static final int vfastscroll_popupview_text_size_vos7_0 = 2131170066;

    public static final int vfastscroll_thumbview_activated_length_rom13_5;

    public static final int vfastscroll_thumbview_activated_length_vos7_0 = 2131170068;

    private R$dimen() {
    }

    static {
        // Fields set in this block are not compile-time constants: callers read them at run time,
        // and they cannot be used as case labels, unlike the inline ones.
        vfastscroll_min_touch_target_scrollbar_size_rom13_5 =
            2131170053;
        vfastscroll_popupview_margin_end = 2131170057;
        vfastscroll_popupview_minheight_size_rom13_5 =
            2131170058;
        vfastscroll_popupview_minwidth_size = 2131170060;
        vfastscroll_popupview_start_end_padding_rom13_5 =
            2131170062;
        vfastscroll_popupview_text_size_rom13_5 = 2131170065;
        vfastscroll_thumbview_activated_length_rom13_5 =
            2131170067;
    }
}
