package com.torviria.widget.snackbar;

public final class R {

    /**
     * Attribute ids for the snackbar library; the values must match the packaged resource table.
     */
    public static final class attr {
        public static final int actionTextColorAlpha = 2130968639;
        public static final int backgroundOverlayColorAlpha = 2130968711;
        private attr() {
        }
        public static final int maxActionInlineWidth = 2130969820;
        public static final int snackBarAnimationMode = 2130970283;
        public static final int snackbarButtonStyle = 2130970284;
        public static final int snackbarElevation = 2130970285;
        public static final int snackbarTextStyle = 2130970287;
    }

    /**
     * Color resource ids; each value must match the packaged resource table.
     */
    public static final class color {
        /**
         * Suffixes name the style variant a color belongs to; code picks one id per variant.
         */
        public static final int torviria_vsnackbar_action_text_color_rom13_5 = 2131101583;
        public static final int torviria_vsnackbar_action_text_color_rom15_0 = 2131101584;
        public static final int torviria_vsnackbar_action_text_color_rom16_0 = 2131101585;
        public static final int torviria_vsnackbar_background_color_rom13_5 = 2131101586;
        private color() {
        }
        public static final int torviria_vsnackbar_background_color_rom_16_0 = 2131101587;
        public static final int torviria_vsnackbar_background_color_vos6_0 = 2131101588;
        public static final int torviria_vsnackbar_background_color_vos7_0 = 2131101589;
        public static final int torviria_vsnackbar_background_stroke_color_rom13_5 = 2131101590;
        public static final int torviria_vsnackbar_background_stroke_color_rom16_0 = 2131101591;
        public static final int torviria_vsnackbar_background_stroke_color_vos6_0 = 2131101592;
        public static final int torviria_vsnackbar_secondary_text_color_rom13_5 = 2131101593;
        public static final int torviria_vsnackbar_text_color_rom13_5 = 2131101594;
        public static final int torviria_vsnackbar_text_color_rom16_0 = 2131101595;
    }

    /**
     * Dimension resource ids; the values must match the packaged resource table.
     */
    public static final class dimen {
        /**
         * An alpha is stored here as a dimension resource.
         */
        public static final int torviria_snackbar_action_text_color_alpha_rom13_5 = 2131167895;
        public static final int torviria_snackbar_background_corner_rom13_5 = 2131167896;
        public static final int torviria_snackbar_bottom_distance_overseas = 2131167897;
        public static final int torviria_snackbar_bottom_distance_rom13_5 = 2131167898;
        private dimen() {
        }
        public static final int torviria_snackbar_content_max_width_rom13_5 = 2131167899;
        public static final int torviria_snackbar_one_line_width_rom13_5 = 2131167900;
        public static final int torviria_snackbar_padding_vertical_2lines_rom13_5 = 2131167901;
        public static final int torviria_snackbar_padding_vertical_rom13_5 = 2131167902;
    }

    /**
     * View and transition ids; they must match the packaged resource table.
     */
    public static final class id {
        public static final int fade = 2131297643;
        private id() {
        }
        public static final int slide = 2131300243;
        public static final int vsnackbar_action = 2131301369;
        public static final int vsnackbar_text = 2131301370;
    }

    /**
     * Layout ids; they must match the packaged resource table.
     */
    public static final class layout {
        public static final int torviria_snackbar_mtrl_layout_snackbar_include_rom13_5 = 2131493069;
        public static final int torviria_snackbar_mtrl_layout_snackbar_rom_13_5 = 2131493070;
        private layout() {
        }
    }

    /**
     * Style ids; the values must match the packaged resource table.
     */
    public static final class style {
        /**
         * The Common styles are bases and the suffixed ones are per-variant; code picks one set per
         * variant.
         */
        public static final int VSnackbarButtonCommonStyle = 2131887051;
        public static final int VSnackbarButtonStyle_Rom15_0 = 2131887052;
        public static final int VSnackbarButtonStyle_Rom16_0 = 2131887053;
        public static final int VSnackbarButtonStyle_Vos7_0 = 2131887054;
        public static final int VSnackbarContentLayoutStyle_Rom15_0 = 2131887055;
        public static final int VSnackbarContentLayoutStyle_Rom16_0 = 2131887056;
        public static final int VSnackbarContentLayoutStyle_Vos7_0 = 2131887057;
        public static final int VSnackbarStyleCommon = 2131887058;
        public static final int VSnackbarStyleCommon_Domestic_Rom15_0 = 2131887059;
        public static final int VSnackbarStyleCommon_Domestic_Rom16_0 = 2131887060;
        private style() {
        }
        public static final int VSnackbarStyleCommon_Overseas_Vos7_0 = 2131887061;
        public static final int VSnackbarTextViewCommonStyle = 2131887062;
        public static final int VSnackbarTextViewStyle_Rom15_0 = 2131887063;
        public static final int VSnackbarTextViewStyle_Rom16_0 = 2131887064;
        public static final int VSnackbarTextViewStyle_Vos7_0 = 2131887065;
    }

    public static final class styleable {
        /**
         * The order in this array fixes the index constants below. For example, index 1 holds
         * 2130968639, which is R.attr.actionTextColorAlpha.
         */
        public static final int[] VSnackbarLayout = new int[]{16843039, 2130968639, 2130968711, 2130969820, 2130970283, 2130970284, 2130970285,
                2130970287};
        /**
         * Indexes into VSnackbarLayout; they must change together with the array order.
         */
        public static final int VSnackbarLayout_actionTextColorAlpha = 1;
        public static final int VSnackbarLayout_android_maxWidth = 0;
        public static final int VSnackbarLayout_backgroundOverlayColorAlpha = 2;
        private styleable() {
        }
        public static final int VSnackbarLayout_maxActionInlineWidth = 3;
        public static final int VSnackbarLayout_snackBarAnimationMode = 4;
        public static final int VSnackbarLayout_snackbarButtonStyle = 5;
        public static final int VSnackbarLayout_snackbarElevation = 6;
        public static final int VSnackbarLayout_snackbarTextStyle = 7;
    }
}
