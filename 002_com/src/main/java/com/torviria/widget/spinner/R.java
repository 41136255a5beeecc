package com.torviria.widget.spinner;

public final class R {

    /**
     * Animation resource IDs for the spinner popup; the private constructor blocks instantiation.
     */
    public static final class anim {
        public static final int torviria_spinner_alpha_enter_interpolator_rom13_0 = 2130772051;
        public static final int torviria_spinner_alpha_exit_interpolator_rom13_0 = 2130772052;
        public static final int torviria_spinner_enter_down_anim_rom13_0 = 2130772053;
        public static final int torviria_spinner_enter_down_left_anim_rom13_0 = 2130772054;
        public static final int torviria_spinner_enter_up_anim_rom13_0 = 2130772055;
        public static final int torviria_spinner_enter_up_left_anim_rom13_0 = 2130772056;
        public static final int torviria_spinner_exit_down_anim_rom13_0 = 2130772057;
        public static final int torviria_spinner_exit_down_left_anim_rom13_0 = 2130772058;
        public static final int torviria_spinner_exit_up_anim_rom13_0 = 2130772059;
        public static final int torviria_spinner_exit_up_left_anim_rom13_0 = 2130772060;
        public static final int torviria_spinner_scale_enter_interpolator_rom13_0 = 2130772061;
        public static final int torviria_spinner_scale_enter_spring_interpolator_rom13_0 = 2130772062;
        public static final int torviria_spinner_scale_exit_interpolator_rom13_0 = 2130772063;

        private anim() {
        }
    }

    /**
     * Attribute resource IDs used by VSpinner. The same values appear in R.styleable.VSpinner.
     */
    public static final class attr {
        public static final int arrowDrawable = 2130968685;
        public static final int arrowTint = 2130968688;
        public static final int dropDownListPaddingBottom = 2130969239;
        public static final int entries = 2130969280;
        public static final int hideArrow = 2130969435;
        public static final int textTint = 2130970593;

        private attr() {
        }
    }

    /**
     * Color resource IDs for the spinner. The rom13_0 and rom15_0 suffixes keep variants for different
     * ROM styles apart.
     */
    public static final class color {
        public static final int light_gray = 2131100605;
        public static final int torviria_vspinner_arrow_color_rom13_0 = 2131101596;
        public static final int torviria_vspinner_divider_color_rom13_0 = 2131101597;
        public static final int torviria_vspinner_divider_color_rom15_0 = 2131101598;
        public static final int torviria_vspinner_highlight_color_rom13_0 = 2131101599;
        public static final int torviria_vspinner_highlight_color_rom15_0 = 2131101600;
        public static final int torviria_vspinner_item_background_selector_color_rom13_0 = 2131101601;
        public static final int torviria_vspinner_item_disable_text_color_rom13_0 = 2131101602;
        public static final int torviria_vspinner_item_normal_text_color_rom13_0 = 2131101603;
        public static final int torviria_vspinner_item_normal_text_color_rom15_0 = 2131101604;
        public static final int torviria_vspinner_list_item_selector_color_rom13_0 = 2131101605;
        public static final int torviria_vspinner_menu_background_rom13_0 = 2131101606;
        public static final int torviria_vspinner_normal_divider_color_rom15_0 = 2131101607;
        public static final int torviria_vspinner_popup_shadow_color_rom13_0 = 2131101608;
        public static final int torviria_vspinner_scrollbar_thumbDrawable_color_rom13_0 = 2131101609;

        private color() {
        }
    }

    /**
     * Dimension resource IDs for spinner layout and popup sizing. The values must match the package's
     * resource table, so they are never edited by hand.
     */
    public static final class dimen {
        public static final int torviria_pad_spinner_popup_item_minWidth_rom13_0 = 2131167780;
        public static final int torviria_spinner_divider_height_rom13_0 = 2131167903;
        public static final int torviria_spinner_divider_height_rom15_0 = 2131167904;
        public static final int torviria_spinner_divider_margin_start_rom13_0 = 2131167905;
        public static final int torviria_spinner_divider_margin_start_rom15_0 = 2131167906;
        public static final int torviria_spinner_divider_margin_top_rom13_0 = 2131167907;
        public static final int torviria_spinner_divider_margin_top_rom15_0 = 2131167908;
        public static final int torviria_spinner_drawable_padding_os6_0 = 2131167909;
        public static final int torviria_spinner_drawable_padding_rom13_0 = 2131167910;
        public static final int torviria_spinner_menu_item_padding_top_bottom_rom13_0 = 2131167911;
        public static final int torviria_spinner_menu_item_padding_top_bottom_rom15_0 = 2131167912;
        public static final int torviria_spinner_menu_list_radius_rom13_0 = 2131167913;
        public static final int torviria_spinner_normal_divider_height_rom15_0 = 2131167914;
        public static final int torviria_spinner_one_item_padding_rom13_0 = 2131167915;
        public static final int torviria_spinner_pad_normal_divider_height_rom15_0 = 2131167916;
        public static final int torviria_spinner_popup_elevation_rom13_0 = 2131167917;
        public static final int torviria_spinner_popup_item_margin_end_rom13_0 = 2131167918;
        public static final int torviria_spinner_popup_item_margin_start_rom13_0 = 2131167919;
        public static final int torviria_spinner_popup_item_minHeight_rom13_0 = 2131167920;
        public static final int torviria_spinner_popup_item_minWidth_rom13_0 = 2131167921;
        public static final int torviria_spinner_popup_item_minWidth_vos7_0 = 2131167922;
        public static final int torviria_spinner_popup_item_text_size_rom13_0 = 2131167923;
        public static final int torviria_spinner_popup_margin_top_rom13_0 = 2131167924;
        public static final int torviria_spinner_popup_maxheight_os6_0 = 2131167925;
        public static final int torviria_spinner_popup_maxwidth_rom13_0 = 2131167926;
        public static final int torviria_spinner_tick_height_rom13_0 = 2131167927;
        public static final int torviria_spinner_tick_width_rom13_0 = 2131167928;

        private dimen() {
        }
    }

    /**
     * Drawable resource IDs for the spinner arrow, tick, list selector, popup background and
     * scrollbar.
     */
    public static final class drawable {
        public static final int torviria_vspinnner_arrow_rom13_0 = 2131233143;
        public static final int torviria_vspinner_arrow_rom16_0 = 2131233137;
        public static final int torviria_vspinner_arrow_rotation_rom13_0 = 2131233138;
        public static final int torviria_vspinner_list_selector_rom13_0 = 2131233139;
        public static final int torviria_vspinner_popup_background_rom13_0 = 2131233140;
        public static final int torviria_vspinner_scroller_bar_vertical_rom13_0 = 2131233141;
        public static final int torviria_vspinner_tick_rom13_0 = 2131233142;

        private drawable() {
        }
    }

    /**
     * View IDs looked up inside the spinner popup item layouts.
     */
    public static final class id {
        public static final int item_divider = 2131298176;
        public static final int item_normal_divider = 2131298180;
        public static final int item_view = 2131298188;
        public static final int list_popup_item = 2131298460;
        public static final int list_popup_item_tick = 2131298461;
        public static final int menu_content = 2131298758;

        private id() {
        }
    }

    /**
     * Item layouts that differ only in top and bottom padding.
     */
    public static final class layout {
        public static final int torviria_spinner_item_bottom_padding_rom13_0 = 2131493071;
        public static final int torviria_spinner_item_no_padding_rom13_0 = 2131493072;
        public static final int torviria_spinner_item_top_bottom_padding_rom13_0 = 2131493073;
        public static final int torviria_spinner_item_top_padding_rom13_0 = 2131493074;

        private layout() {
        }
    }

    /**
     * Raw resource ID; the class only holds the constant.
     */
    public static final class raw {
        public static final int com_torviria_widget_vspinner_keep = 2131755031;

        private raw() {
        }
    }

    /**
     * String resource IDs used by the spinner.
     */
    public static final class string {
        public static final int torviria_spinner_expand_rom_13_0 = 2131821349;
        public static final int torviria_spinner_list_rom_13_0 = 2131821350;

        private string() {
        }
    }

    /**
     * Style resource IDs. The underscore names mirror the dotted style hierarchy, for example
     * Vigour_SpinnerPopup_Animation_DOWN.
     */
    public static final class style {
        public static final int Style = 2131886600;
        public static final int Style_Vigour = 2131886601;
        public static final int Style_Vigour_VSpinner = 2131886605;
        public static final int Vigour = 2131887124;
        public static final int Vigour_SpinnerPopup = 2131887125;
        public static final int Vigour_SpinnerPopup_Animation = 2131887126;
        public static final int Vigour_SpinnerPopup_Animation_DOWN = 2131887127;
        public static final int Vigour_SpinnerPopup_Animation_DOWN_LEFT = 2131887128;
        public static final int Vigour_SpinnerPopup_Animation_UP = 2131887129;
        public static final int Vigour_SpinnerPopup_Animation_UP_LEFT = 2131887130;
        public static final int Vigour_TextAppearance = 2131887131;
        public static final int Vigour_TextAppearance_SpinnerMenu = 2131887133;
        public static final int Vigour_Widget_SpinnerPopup = 2131887202;

        private style() {
        }
    }

    /**
     * The index constants are positions in the VSpinner array, used to read a TypedArray obtained with
     * it.
     */
    public static final class styleable {
        public static final int VSpinner_arrowDrawable = 0;
        public static final int VSpinner_arrowTint = 1;
        public static final int VSpinner_dropDownListPaddingBottom = 2;
        public static final int VSpinner_entries = 3;
        public static final int VSpinner_hideArrow = 4;
        public static final int VSpinner_textTint = 5;
        /**
         * The order must match the indices above: arrowDrawable, arrowTint, dropDownListPaddingBottom,
         * entries, hideArrow, textTint.
         */
        public static final int[] VSpinner = {
                2130968685, 2130968688,
                2130969239, 2130969280,
                2130969435, 2130970593
        };

        private styleable() {
        }
    }
}
