package com.torviria.widget.feedbackmenu;

public final class R {

    public static final class color {
        public static final int torviria_vfeedback_menu_background_rom15_0 = 0x7f060cd3;
        public static final int torviria_vfeedback_menu_background_shadow_color_rom15_0 = 0x7f060cd4;
        public static final int torviria_vfeedback_menu_linearlayout_divider_color_rom15_0 = 0x7f060cd5;
        public static final int torviria_vfeedback_menu_scrollbar_thumbDrawable_color_rom13_5 = 0x7f060cd6;
        public static final int torviria_vfeedback_menu_second_item_background_rom15_0 = 0x7f060cd7;
        public static final int torviria_vfeedback_menu_second_item_normal_text_color_light_rom15_0 = 0x7f060cd8;
    }

    public static final class dimen {
        public static final int torviria_vfeedback_menu_arrow_height_rom13_5 = 0x7f07165d;
        public static final int torviria_vfeedback_menu_arrow_width_rom13_5 = 0x7f07165e;
        public static final int torviria_vfeedback_menu_bottom_safe_space_rom13_5 = 0x7f07165f;
        public static final int torviria_vfeedback_menu_default_offset_y_rom13_5 = 0x7f071660;
        public static final int torviria_vfeedback_menu_default_offset_y_vos7_0 = 0x7f071661;
        public static final int torviria_vfeedback_menu_elevation_rom13_5 = 0x7f071662;
        public static final int torviria_vfeedback_menu_grid_view_horizontal_spacing_rom13_5 = 0x7f071663;
        public static final int torviria_vfeedback_menu_grid_view_vertical_spacing_rom13_5 = 0x7f071664;
        public static final int torviria_vfeedback_menu_grid_view_vertical_spacing_vos7_0 = 0x7f071665;
        public static final int torviria_vfeedback_menu_item_margin_start_end_rom13_5 = 0x7f071666;
        public static final int torviria_vfeedback_menu_item_margin_start_end_vos7_0 = 0x7f071667;
        public static final int torviria_vfeedback_menu_item_maxWidth_rom13_5 = 0x7f071668;
        public static final int torviria_vfeedback_menu_item_maxWidth_vos7_0 = 0x7f071669;
        public static final int torviria_vfeedback_menu_item_minHeight_rom13_5 = 0x7f07166a;
        public static final int torviria_vfeedback_menu_item_minHeight_vos7_0 = 0x7f07166b;
        public static final int torviria_vfeedback_menu_item_minWidth_rom13_5 = 0x7f07166c;
        public static final int torviria_vfeedback_menu_item_minWidth_vos7_0 = 0x7f07166d;
        public static final int torviria_vfeedback_menu_maxshowitemcount_pad_rom13_5 = 0x7f07166e;
        public static final int torviria_vfeedback_menu_maxshowitemcount_rom13_5 = 0x7f07166f;
        public static final int torviria_vfeedback_menu_maxshowitemcount_with_second_item_rom13_5 = 0x7f071670;
        public static final int torviria_vfeedback_menu_second_item_padding_start_end_rom13_5 = 0x7f071671;
        public static final int torviria_vfeedback_menu_second_item_padding_start_end_vos7_0 = 0x7f071672;
        public static final int torviria_vfeedback_menu_second_item_text_size_vos7_0 = 0x7f071673;
        public static final int torviria_vfeedback_second_item_max_width_rom13_5 = 0x7f071674;
        public static final int torviria_vlistpopupwindow_tabletpad_maxheight_rom13_5 = 0x7f071675;
    }

    public static final class drawable {
        public static final int torviria_vfeedback_menu_arrow_bottom_rom14_0 = 0x7f0814db;
        public static final int torviria_vfeedback_menu_arrow_left_rom14_0 = 0x7f0814dc;
        public static final int torviria_vfeedback_menu_arrow_right_rom14_0 = 0x7f0814dd;
        public static final int torviria_vfeedback_menu_arrow_top_rom14_0 = 0x7f0814de;
        public static final int torviria_vfeedback_menu_scroller_handle_vertical_rom13_0 = 0x7f0814df;
    }

    public static final class id {
        public static final int feedback_menu_layout = 0x7f091524;
        public static final int list_view = 0x7f0908a3;
        public static final int title = 0x7f09113b;
    }

    public static final class layout {
        public static final int torviria_vfeedback_menu_grid_item_layout_rom13_5 = 0x7f0c04d9;
        public static final int torviria_vfeedback_menu_layout_rom13_5 = 0x7f0c04da;
    }

    public static final class string {
        public static final int torviria_vfeedback_menu_selected_rom16_0 = 0x7f11150b;
    }

    public static final class style {
        public static final int VFeedbackMenuSecondItemLayoutDomestic = 0x7f120716;
        public static final int VFeedbackMenuSecondItemLayoutOverseas = 0x7f120717;
    }
}
