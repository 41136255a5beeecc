package com.torviria.widget.about;

public final class R {

    /**
     * Attribute identifiers for the VAboutView styleable. Each value must equal the matching entry in
     * R.styleable.VAboutView, which lists them in this same ascending order, so change both together.
     */
    public static final class attr {
        private attr() {
        }

        public static final int agreementMarginBottom = 2130968644;
        public static final int agreementMarginTop = 2130968645;
        public static final int agreementTextSize = 2130968646;
        public static final int appIconMarginTop = 2130968674;
        public static final int appIconWidthHeight = 2130968675;
        public static final int appNameMarginTop = 2130968676;
        public static final int appNameTextSize = 2130968677;
        public static final int appVersionMarginTop = 2130968678;
        public static final int appVersionTextColor = 2130968679;
        public static final int appVersionTextSize = 2130968680;
        public static final int copyRightMarginBottom = 2130969010;
        public static final int copyRightTextColor = 2130969011;
        public static final int copyRightTextViewLineExtra = 2130969012;
        public static final int icpTextViewDrawable = 2130969467;
        public static final int isInModalDialog = 2130969519;
        public static final int preferenceListMarginTop = 2130970002;
        public static final int rootViewMarginStartEnd = 2130970108;
    }

    /**
     * Color resource identifiers. Entries that share a stem but differ in suffix are separate
     * resources, so changing one variant leaves the others as they are. The background color has no
     * rom16_0 or vos7_0 entry, unlike the text colors.
     */
    public static final class color {
        private color() {
        }

        public static final int torviria_vabout_app_info_accessibilityhightext_vos_7_0 = 2131101323;
        public static final int torviria_vabout_app_info_text_color_rom13_5 = 2131101324;
        public static final int torviria_vabout_app_info_text_color_rom15_0 = 2131101325;
        public static final int torviria_vabout_app_info_text_color_rom16_0 = 2131101326;
        public static final int torviria_vabout_app_info_text_color_vos7_0 = 2131101327;
        public static final int torviria_vabout_app_name_text_color_rom13_5 = 2131101328;
        public static final int torviria_vabout_app_name_text_color_rom15_0 = 2131101329;
        public static final int torviria_vabout_app_name_text_color_rom16_0 = 2131101330;
        public static final int torviria_vabout_app_name_text_color_vos7_0 = 2131101331;
        public static final int torviria_vabout_background_color_rom13_5 = 2131101332;
        public static final int torviria_vabout_background_color_rom15_0 = 2131101333;
        public static final int torviria_vabout_copy_right_text_color_rom13_5 = 2131101334;
        public static final int torviria_vabout_copy_right_text_color_rom15_0 = 2131101335;
        public static final int torviria_vabout_copy_right_text_color_rom16_0 = 2131101336;
        public static final int torviria_vabout_copy_right_text_color_vos7_0 = 2131101337;
    }

    /**
     * Dimension resource identifiers. They are static final ints, so the compiler inlines them into
     * callers, and a changed value takes effect only after dependent code is recompiled.
     */
    public static final class dimen {
        private dimen() {
        }

        /**
         * Names are a stem plus a variant suffix, and not every stem has every suffix. Text sizes,
         * icon sizes and line extras exist only for rom13_5 and vos7_0, so any other combination has
         * no resource.
         */
        public static final int torviria_about_agreement_policy_margin_bottom_rom13_5 = 2131167221;
        public static final int torviria_about_agreement_policy_margin_bottom_split_rom13_5 = 2131167222;
        public static final int torviria_about_agreement_policy_margin_bottom_vos7_0 = 2131167223;
        public static final int torviria_about_agreement_policy_text_size_rom13_5 = 2131167224;
        public static final int torviria_about_agreement_policy_text_size_vos7_0 = 2131167225;
        public static final int torviria_about_app_icon_width_height_rom13_5 = 2131167226;
        public static final int torviria_about_app_icon_width_height_vos7_0 = 2131167227;
        public static final int torviria_about_app_info_margin_bottom_rom13_5 = 2131167228;
        public static final int torviria_about_app_info_margin_bottom_vos7_0 = 2131167229;
        public static final int torviria_about_app_info_margin_start_end_rom13_5 = 2131167230;
        public static final int torviria_about_app_info_margin_start_end_rom16_0 = 2131167231;
        public static final int torviria_about_app_info_margin_start_end_vos7_0 = 2131167232;
        public static final int torviria_about_app_info_padding_top_rom13_5 = 2131167233;
        public static final int torviria_about_app_info_padding_top_rom15_0 = 2131167234;
        public static final int torviria_about_app_info_padding_top_vos7_0 = 2131167235;
        public static final int torviria_about_app_name_margin_top_rom13_5 = 2131167236;
        public static final int torviria_about_app_name_margin_top_vos7_0 = 2131167237;
        public static final int torviria_about_app_name_text_size_rom13_5 = 2131167238;
        public static final int torviria_about_app_name_text_size_vos7_0 = 2131167239;
        public static final int torviria_about_app_version_margin_top_rom13_5 = 2131167240;
        public static final int torviria_about_app_version_margin_top_vos7_0 = 2131167241;
        public static final int torviria_about_app_version_text_size_rom13_5 = 2131167242;
        public static final int torviria_about_app_version_text_size_vos7_0 = 2131167243;
        public static final int torviria_about_copy_right_line_extra_rom13_5 = 2131167244;
        public static final int torviria_about_copy_right_line_extra_vos7_0 = 2131167245;
        public static final int torviria_about_copy_right_margin_bottom_rom13_5 = 2131167246;
        public static final int torviria_about_copy_right_margin_bottom_rom16_0 = 2131167247;
        public static final int torviria_about_copy_right_margin_bottom_split_rom13_5 = 2131167248;
        /**
         * These two task_topoffset entries carry os6_0 and vos7_0 suffixes rather than rom13_5 like
         * their neighbours.
         */
        public static final int torviria_about_copy_right_margin_bottom_task_topoffset_os6_0 = 2131167249;
        public static final int torviria_about_copy_right_margin_bottom_task_topoffset_vos7_0 = 2131167250;
        public static final int torviria_about_copy_right_margin_bottom_vos7_0 = 2131167251;
        public static final int torviria_about_copy_right_text_size_rom13_5 = 2131167252;
        public static final int torviria_about_preference_margin_top_rom13_5 = 2131167253;
        public static final int torviria_about_preference_margin_top_rom15_0 = 2131167254;
        public static final int torviria_about_preference_margin_top_split_13_5 = 2131167255;
        public static final int torviria_about_preference_margin_top_vos7_0 = 2131167256;
        /**
         * The pad_ entries exist only for rom13_5. They are split by context: landscape, modal dialog
         * with and without a preference list, and vertical split screen. Identifiers jump here and are
         * not contiguous with the entries above.
         */
        public static final int torviria_pad_about_app_icon_width_height_rom13_5 = 2131167759;
        public static final int torviria_pad_about_app_info_padding_top_rom13_5 = 2131167760;
        public static final int torviria_pad_about_preference_margin_top_rom13_5 = 2131167761;
        public static final int torviria_pad_landscape_about_preference_margin_top_rom13_5 = 2131167775;
        public static final int torviria_pad_modal_dialog_about_app_info_padding_top_rom13_5 = 2131167776;
        public static final int torviria_pad_modal_dialog_about_copy_right_margin_bottom_rom13_5 = 2131167777;
        public static final int torviria_pad_modal_dialog_about_preference_margin_top_rom13_5 = 2131167778;
        public static final int torviria_pad_modal_dialog_has_preference_about_app_info_padding_top_rom13_5 = 2131167779;
        public static final int torviria_pad_vertical_screen_split_about_app_info_padding_top_rom13_5 = 2131167781;
        public static final int torviria_pad_vertical_screen_split_about_preference_margin_top_rom13_5 = 2131167782;
    }

    /**
     * Two arrow drawables. The vos7_0 suffix marks a distinct resource with its own identifier.
     */
    public static final class drawable {
        private drawable() {
        }

        public static final int torviria_about_view_right_arrow = 2131233006;
        public static final int torviria_about_view_right_arrow_vos7_0 = 2131233007;
    }

    /**
     * View identifiers. Values are not contiguous, for example 2131301225 is followed by 2131301227,
     * so never derive one identifier by offsetting another.
     */
    public static final class id {
        private id() {
        }

        public static final int agreement_layout = 2131296441;
        public static final int icp_view = 2131298036;
        public static final int nested_scroll_layout = 2131298920;
        public static final int nested_scroll_view = 2131298921;
        public static final int open_source_statement = 2131299070;
        public static final int vigour_agreement_policy = 2131301220;
        public static final int vigour_app_icon = 2131301221;
        public static final int vigour_app_info_container = 2131301222;
        public static final int vigour_app_name = 2131301223;
        public static final int vigour_app_name_and_version = 2131301224;
        public static final int vigour_app_version = 2131301225;
        public static final int vigour_copy_right = 2131301227;
        public static final int vigour_preference_container = 2131301229;
        public static final int vigour_title_bar_group = 2131301244;
    }

    /**
     * This is the only layout resource, and it has a rom13_5 variant only.
     */
    public static final class layout {
        private layout() {
        }

        public static final int torviria_about_view_layout_rom13_5 = 2131493025;
    }

    /**
     * String resource identifiers. The text itself is stored in the resource table.
     */
    public static final class string {
        private string() {
        }

        public static final int about_privacy_update_notice = 2131820573;
        public static final int about_tag_str = 2131820574;
    }

    /**
     * Three style resources. Rom15_0 is a separate style with its own identifier.
     */
    public static final class style {
        private style() {
        }

        public static final int VAboutViewDomestic = 2131886966;
        public static final int VAboutViewDomestic_Rom15_0 = 2131886967;
        public static final int VAboutViewOverseas = 2131886968;
    }

    public static final class styleable {
        /**
         * Order matters: index i must hold the R.attr value whose VAboutView_ constant equals i. For
         * example, index 0 holds agreementMarginBottom (2130968644). Reordering without renumbering
         * makes TypedArray reads return the wrong attribute.
         */
        public static final int[] VAboutView = {2130968644, 2130968645, 2130968646, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130969010, 2130969011, 2130969012, 2130969467, 2130969519, 2130970002, 2130970108};
        public static final int VAboutView_agreementMarginBottom = 0;
        public static final int VAboutView_agreementMarginTop = 1;
        public static final int VAboutView_agreementTextSize = 2;
        public static final int VAboutView_appIconMarginTop = 3;
        public static final int VAboutView_appIconWidthHeight = 4;
        public static final int VAboutView_appNameMarginTop = 5;
        public static final int VAboutView_appNameTextSize = 6;
        public static final int VAboutView_appVersionMarginTop = 7;
        public static final int VAboutView_appVersionTextColor = 8;
        public static final int VAboutView_appVersionTextSize = 9;
        public static final int VAboutView_copyRightMarginBottom = 10;
        public static final int VAboutView_copyRightTextColor = 11;
        public static final int VAboutView_copyRightTextViewLineExtra = 12;
        public static final int VAboutView_icpTextViewDrawable = 13;
        public static final int VAboutView_isInModalDialog = 14;
        public static final int VAboutView_preferenceListMarginTop = 15;
        public static final int VAboutView_rootViewMarginStartEnd = 16;

        private styleable() {
        }
    }
}
