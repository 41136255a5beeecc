package com.torviria.widget.scrollbar;

public final class R {

    /**
     * Attribute ids; each value must equal the id in the resource table or lookups hit another
     * attribute.
     */
    public static final class attr {
        public static final int vIntentStyle = 2130970764;

        public static final int vIsGridIndent = 2130970775;

        private attr() {
        }
    }

    /**
     * Color ids; each value must match the resource table entry of the same name.
     */
    public static final class color {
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

        private color() {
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

    /**
     * Dimension ids; each one must equal the resource table id of the same name, or lookups return
     * another size.
     */
    public static final class dimen {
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

        private dimen() {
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

    /**
     * Drawable ids that must match the resource table entries of the same name.
     */
    public static final class drawable {
        public static final int torviria_scrollbar_handle_vertical_rom13_0 = 2131233013;

        public static final int torviria_scrollbar_vigour_fastscroll_thumb_light_rom13_0;

        private drawable() {
        }

        static {
            torviria_scrollbar_vigour_fastscroll_thumb_light_rom13_0 = 2131233014;
        }
    }

    /**
     * Style ids; the values must match the resource table exactly.
     */
    public static final class style {
        public static final int Torviria_VScrollbar_Indent = 2131886462;

        public static final int Torviria_VScrollbar_VGridView_Indent;

        private style() {
        }

        static {
            Torviria_VScrollbar_VGridView_Indent = 2131886463;
        }
    }

    /**
     * XML resource id; the value must equal the resource table entry.
     */
    public static final class xml {
        public static final int resmap_scroller_isolate;

        private xml() {
        }

        static {
            resmap_scroller_isolate = 2132017164;
        }
    }
}
