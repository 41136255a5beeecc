package com.torviria.widget.sheet;

public final class R {

    /**
     * Android colour resource ids. VBottomSheet reads torviria_sheet_shadow_color_rom14_0 through
     * getColor for the sheet's outline shadow. Every value must match the packaged resource table.
     */
    public static final class color {

        /**
         * Private, so the class only carries constants.
         */
        private color() {
        }

        public static final int torviria_pad_sheet_close_icon_color_rom15_0 = 2131101264;
        public static final int torviria_sheet_close_icon_color_rom14_0 = 2131101306;
        public static final int torviria_sheet_close_icon_color_rom15_0 = 2131101307;
        public static final int torviria_sheet_divider_color_rom15_0 = 2131101308;
        public static final int torviria_sheet_handle_bar_color_rom14_0 = 2131101309;
        public static final int torviria_sheet_handle_bar_color_rom15_0 = 2131101310;
        public static final int torviria_sheet_layout_card_color_rom14_0 = 2131101311;
        public static final int torviria_sheet_layout_color_rom14_0 = 2131101312;
        public static final int torviria_sheet_shadow_color_rom14_0 = 2131101313;
        public static final int torviria_sheet_text_center_title_color_rom14_0 = 2131101314;
        public static final int torviria_sheet_text_description_color_rom14_0 = 2131101315;
        public static final int torviria_sheet_text_description_color_rom15_0 = 2131101316;
        public static final int torviria_sheet_text_description_talkback_color_rom15_0 = 2131101317;
        public static final int torviria_sheet_text_title_color_rom14_0 = 2131101318;
        public static final int torviria_sheet_text_title_color_rom15_0 = 2131101319;
        public static final int torviria_sheet_text_title_color_rom16_0 = 2131101320;
    }

    /**
     * Android dimension resource ids. Each is a compile-time constant, so callers compiled against it
     * embed the number. Changing a value here without rebuilding those callers leaves them pointing at
     * the old resource.
     */
    public static final class dimen {

        /**
         * Private, so the class only carries constants.
         */
        private dimen() {
        }

        public static final int design_bottom_sheet_peek_height_min = 2131165595;
        public static final int mtrl_min_touch_target_size = 2131167046;
        /**
         * The torviria_sheet ids run in name order, one apart, from 2131167844 to 2131167894. They
         * must equal the ids in the packaged resource table, not merely be unique.
         */
        public static final int torviria_sheet_button_center_des_margin_top_rom16_0 = 2131167844;
        public static final int torviria_sheet_button_center_des_rom15_0 = 2131167845;
        public static final int torviria_sheet_button_center_title_margin_start_rom15_0 = 2131167846;
        public static final int torviria_sheet_button_center_title_rom15_0 = 2131167847;
        public static final int torviria_sheet_button_close_margin_start_rom15_0 = 2131167848;
        public static final int torviria_sheet_button_height_rom16_0 = 2131167849;
        public static final int torviria_sheet_button_maxwidth_rom14_0 = 2131167850;
        public static final int torviria_sheet_button_top_rom14_0 = 2131167851;
        public static final int torviria_sheet_center_close_icon_left_rom16_0 = 2131167852;
        public static final int torviria_sheet_center_icon_left_rom16_0 = 2131167853;
        /**
         * Names that differ only by suffix (leve0, fos15_0, rom14_0, rom16_0, vos, pad) are separate
         * resources with distinct ids. Nothing here chooses between them.
         */
        public static final int torviria_sheet_corner_radius_leve0 = 2131167854;
        public static final int torviria_sheet_corner_radius_leve0_fos15_0 = 2131167855;
        public static final int torviria_sheet_corner_radius_leve1 = 2131167856;
        public static final int torviria_sheet_corner_radius_leve1_fos15_0 = 2131167857;
        public static final int torviria_sheet_corner_radius_leve2 = 2131167858;
        public static final int torviria_sheet_corner_radius_leve3 = 2131167859;
        public static final int torviria_sheet_handle_bar_height_rom14_0 = 2131167860;
        public static final int torviria_sheet_handle_bar_margin_rom14_0 = 2131167861;
        public static final int torviria_sheet_handle_bar_width_rom14_0 = 2131167862;
        public static final int torviria_sheet_hotspot_height_rom14_0 = 2131167863;
        public static final int torviria_sheet_hotspot_width_rom14_0 = 2131167864;
        public static final int torviria_sheet_image_height_rom14_0 = 2131167865;
        public static final int torviria_sheet_image_width_rom14_0 = 2131167866;
        public static final int torviria_sheet_margin_top_rom14_0 = 2131167867;
        public static final int torviria_sheet_max_width_fos14_0 = 2131167868;
        public static final int torviria_sheet_max_width_fos15_0 = 2131167869;
        public static final int torviria_sheet_max_width_oversea_vos = 2131167870;
        public static final int torviria_sheet_max_width_pad_fos15_0 = 2131167871;
        public static final int torviria_sheet_max_width_pad_rom14_0 = 2131167872;
        public static final int torviria_sheet_max_width_pad_vos = 2131167873;
        public static final int torviria_sheet_max_width_rom14_0 = 2131167874;
        public static final int torviria_sheet_max_width_rom16_0 = 2131167875;
        public static final int torviria_sheet_max_width_vos = 2131167876;
        public static final int torviria_sheet_min_height_rom14_0 = 2131167877;
        public static final int torviria_sheet_title_des_margin_top_rom16_0 = 2131167878;
        public static final int torviria_sheet_title_des_top_rom16_0 = 2131167879;
        public static final int torviria_sheet_title_height_rom14_0 = 2131167880;
        public static final int torviria_sheet_title_imagebutton_start_rom14_0 = 2131167881;
        public static final int torviria_sheet_title_margin_12_rom14_0 = 2131167882;
        public static final int torviria_sheet_title_margin_13_rom14_0 = 2131167883;
        public static final int torviria_sheet_title_margin_17_rom14_0 = 2131167884;
        public static final int torviria_sheet_title_margin_3_rom14_0 = 2131167885;
        public static final int torviria_sheet_title_margin_4_rom14_0 = 2131167886;
        public static final int torviria_sheet_title_margin_5_rom14_0 = 2131167887;
        public static final int torviria_sheet_title_margin_63_rom14_0 = 2131167888;
        public static final int torviria_sheet_title_margin_6_rom14_0 = 2131167889;
        public static final int torviria_sheet_title_margin_8_rom14_0 = 2131167890;
        public static final int torviria_sheet_title_margin_end_rom14_0 = 2131167891;
        public static final int torviria_sheet_title_margin_start_rom14_0 = 2131167892;
        public static final int torviria_sheet_title_margin_top_rom14_0 = 2131167893;
        public static final int torviria_sheet_title_minheight_rom16_0 = 2131167894;
    }

    /**
     * Drawable resource ids. Each exit and handle-bar variant is a distinct resource, and nothing here
     * picks between them.
     */
    public static final class drawable {

        private drawable() {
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

    /**
     * View ids. initSheetView looks up coordinator and design_bottom_sheet inside the inflated
     * container layout. That layout must hold a CoordinatorLayout and a VCustomRoundRectLayout with
     * these ids, or the sheet cannot be set up.
     */
    public static final class id {

        private id() {
        }

        public static final int button_icon = 2131296879;
        public static final int container = 2131297198;
        public static final int coordinator = 2131297247;
        public static final int design_bottom_sheet = 2131297388;
        public static final int divider = 2131297492;
        public static final int drag_hot = 2131297519;
        public static final int sheet_bar_icon = 2131300161;
        public static final int sheet_btn = 2131300162;
        public static final int sheet_dialog_bottom_button_container = 2131300163;
        public static final int sheet_dialog_button_left = 2131300164;
        public static final int sheet_dialog_button_right = 2131300165;
        public static final int sheet_dialog_close_button = 2131300166;
        public static final int sheet_dialog_main_button = 2131300167;
        public static final int sheet_dialog_secondary_button = 2131300168;
        public static final int sheet_dialog_sub_title = 2131300169;
        public static final int sheet_dialog_title = 2131300170;
        public static final int sheet_dialog_title_container = 2131300171;
        public static final int sheet_dialog_title_description = 2131300172;
        public static final int sheet_dialog_title_image = 2131300173;
        public static final int subtitle_container = 2131300475;
        public static final int title_container = 2131300683;
        public static final int title_layout = 2131300693;
        public static final int touch_outside = 2131300816;
        public static final int vsheet_divider = 2131301357;
    }

    /**
     * Layout resource ids used with View.inflate.
     */
    public static final class layout {

        private layout() {
        }

        public static final int torviria_sheet_bottom_button_rom16_0 = 2131493056;
        /**
         * Inflated by VBottomSheet into itself. It must contain the coordinator and
         * design_bottom_sheet views.
         */
        public static final int torviria_sheet_container_rom14_0 = 2131493057;
        public static final int torviria_sheet_dialog_container_rom14_0 = 2131493058;
        public static final int torviria_sheet_handle_bar_rom14_0 = 2131493059;
        public static final int torviria_sheet_hotspot_button_rom14_0 = 2131493060;
        public static final int torviria_sheet_subtitle_container_rom14_0 = 2131493061;
        public static final int torviria_sheet_title_center_description_rom14_0 = 2131493062;
        public static final int torviria_sheet_title_center_rom14_0 = 2131493063;
        public static final int torviria_sheet_title_image_left_fos15_0 = 2131493064;
        public static final int torviria_sheet_title_image_left_rom14_0 = 2131493065;
        public static final int torviria_sheet_title_left_fos14_0 = 2131493066;
        public static final int torviria_sheet_title_left_fos15_0 = 2131493067;
        public static final int torviria_sheet_title_left_rom14_0 = 2131493068;
    }

    /**
     * Style resource ids. The private constructor keeps the class constant-only.
     */
    public static final class style {

        private style() {
        }

        public static final int BottomSheetDialog = 2131886373;
        public static final int BottomSheetDialogFloating = 2131886374;
        public static final int VSheetButton = 2131887050;
    }

    /**
     * resmap_isolate_sheet is loaded in VBottomSheet's constructor only when the global theme applies.
     */
    public static final class xml {

        private xml() {
        }

        public static final int resmap_isolate_sheet = 2132017162;
    }

    public static final class string {
        public static final int torviria_sheet_collapse_state_rom14_0 = 0x7f11150d;
        public static final int torviria_sheet_drag_view_roledescription_rom14_0 = 0x7f11150e;
        public static final int torviria_sheet_expand_state_rom14_0 = 0x7f11150f;
        public static final int torviria_sheet_half_expand_state_rom14_0 = 0x7f111510;
        public static final int torviria_sheet_state_change_to_collapse_rom14_0 = 0x7f111511;
        public static final int torviria_sheet_state_change_to_expan_rom14_0 = 0x7f111512;
        public static final int torviria_sheet_state_change_to_half_expan_rom14_0 = 0x7f111513;
    }
}
