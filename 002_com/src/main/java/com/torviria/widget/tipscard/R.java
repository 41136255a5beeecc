package com.torviria.widget.tipscard;

public final class R {

    /**
     * Attribute ids for the tips card. The same values appear, in this order, in R.styleable.TipsCard.
     */
    public static final class attr {
        public static final int buttonOrientation = 2130968795;
        public static final int cardBackgroundRes = 2130968803;
        public static final int closeButton = 2130968907;
        public static final int contentText = 2130969002;
        public static final int contentTextColor = 2130969003;
        public static final int contentTextSize = 2130969004;
        public static final int isUseGrid = 2130969535;
        public static final int learnMoreText = 2130969696;
        public static final int titleText = 2130970649;
        public static final int titleTextColor = 2130970651;
        public static final int titleTextSize = 2130970653;

        /**
         * Holds constants only and cannot be instantiated.
         */
        private attr() {
        }
    }

    /**
     * Color resource ids for the tips card and its click drawable. These are ids, not color values, so
     * resolve them through Resources before use, as ThemeColorListener does with getColor. Names that
     * differ only by suffix are separate resources. Both rom15_0 and rom_15_0 spellings exist, so a
     * lookup must use the exact name.
     */
    public static final class color {
        public static final int torviria_vclickdrawable_card_bg_default_dark_rom15_0 = 2131101354;
        public static final int torviria_vclickdrawable_card_bg_default_light_rom15_0 = 2131101355;
        public static final int originui_vclickdrawable_card_bg_gray_140_190_dark_rom15_0 = 2131101356;
        public static final int originui_vclickdrawable_card_bg_gray_140_190_light_rom15_0 = 2131101357;
        public static final int originui_vclickdrawable_card_bg_gray_190_255_dark_rom15_0 = 2131101358;
        public static final int originui_vclickdrawable_card_bg_gray_190_255_light_rom15_0 = 2131101359;
        public static final int torviria_vtipscard_bg_color_rom_15_0 = 2131101654;
        public static final int torviria_vtipscard_bg_solid_color = 2131101655;
        public static final int torviria_vtipscard_bg_stroke_color = 2131101656;
        public static final int torviria_vtipscard_bg_stroke_color_rom_15_0 = 2131101657;
        public static final int torviria_vtipscard_close_button_accessibility_color_rom16_0 = 2131101658;
        public static final int torviria_vtipscard_close_button_color = 2131101659;
        public static final int torviria_vtipscard_close_button_color_rom15_0 = 2131101660;
        public static final int torviria_vtipscard_close_button_color_rom16_0 = 2131101661;
        public static final int torviria_vtipscard_close_button_color_rom_15_0 = 2131101662;
        public static final int torviria_vtipscard_close_button_default_color = 2131101663;
        public static final int torviria_vtipscard_global_theme_bg_color = 2131101664;
        public static final int torviria_vtipscard_horizontal_content_color = 2131101665;
        public static final int torviria_vtipscard_horizontal_content_color_rom15_0 = 2131101666;
        public static final int torviria_vtipscard_horizontal_content_color_rom16_0 = 2131101667;
        public static final int torviria_vtipscard_horizontal_content_color_rom_15_0 = 2131101668;
        public static final int torviria_vtipscard_learn_more_color = 2131101669;
        public static final int torviria_vtipscard_learn_more_color_rom_15_0 = 2131101670;
        public static final int torviria_vtipscard_title_color = 2131101671;
        public static final int torviria_vtipscard_title_color_pad_vos7_0 = 2131101672;

        private color() {
        }
    }

    /**
     * Dimension resource ids for tips card sizes, margins and paddings. These are ids, not pixel
     * amounts, so resolve them through Resources before applying them to views. Suffixed names such as
     * pad_vos7_0, rom15_0, rom_15_0 and rom16_0 are distinct entries, and the underscore spellings are
     * not interchangeable. Text sizes, paddings and margins each have separate per-variant ids, so
     * changing one variant leaves the others untouched.
     */
    public static final class dimen {
        public static final int torviria_tip_card_bg_stroke_width = 2131167940;
        public static final int torviria_tip_card_button_top_margin_pad_vos7_0 = 2131167941;
        public static final int torviria_tip_card_button_top_margin_rom15_0 = 2131167942;
        public static final int torviria_tip_card_content_marginend = 2131167943;
        public static final int torviria_tip_card_horizontal_content_textsize = 2131167944;
        public static final int torviria_tip_card_horizontal_content_textsize_pad_vos7_0 = 2131167945;
        public static final int torviria_tip_card_horizontal_content_textsize_rom16_0 = 2131167946;
        public static final int torviria_tip_card_horizontal_corner_radius = 2131167947;
        public static final int torviria_tip_card_horizontal_margintop = 2131167948;
        public static final int torviria_tip_card_horizontal_padding_bottom_pad_vos7_0 = 2131167949;
        public static final int torviria_tip_card_horizontal_padding_bottom_rom15_0 = 2131167950;
        public static final int torviria_tip_card_horizontal_padding_rom_15_0 = 2131167951;
        public static final int torviria_tip_card_horizontal_padding_start_pad_vos7_0 = 2131167952;
        public static final int torviria_tip_card_horizontal_padding_start_rom15_0 = 2131167953;
        public static final int torviria_tip_card_horizontal_padding_top_pad_vos7_0 = 2131167954;
        public static final int torviria_tip_card_horizontal_padding_top_rom15_0 = 2131167955;
        public static final int torviria_tip_card_horizontal_paddingbottom = 2131167956;
        public static final int torviria_tip_card_horizontal_paddingend = 2131167957;
        public static final int torviria_tip_card_horizontal_paddingstart = 2131167958;
        public static final int torviria_tip_card_horizontal_paddingtop = 2131167959;
        public static final int torviria_tip_card_horizontal_title_textsize = 2131167960;
        public static final int torviria_tip_card_horizontal_title_textsize_pad_vos7_0 = 2131167961;
        public static final int torviria_tip_card_horizontal_title_textsize_rom16_0 = 2131167962;
        public static final int torviria_tip_card_know_marginbottom = 2131167963;
        public static final int torviria_tip_card_know_marginend = 2131167964;
        public static final int torviria_tip_card_learn_more_size = 2131167965;
        public static final int torviria_tip_card_learn_more_size_pad_vos7_0 = 2131167966;
        public static final int torviria_tip_card_learn_more_size_rom16_0 = 2131167967;
        public static final int torviria_tip_card_margin_13dp = 2131167968;
        public static final int torviria_tip_card_margin_2dp = 2131167969;
        public static final int torviria_tip_card_margin_3dp = 2131167970;
        public static final int torviria_tip_card_margin_4dp = 2131167971;
        public static final int torviria_tip_card_margin_5dp = 2131167972;
        public static final int torviria_tip_card_margin_6dp = 2131167973;
        public static final int torviria_tip_card_margin_9dp = 2131167974;
        public static final int torviria_tip_card_padding = 2131167975;

        private dimen() {
        }
    }

    /**
     * Drawable ids for the close icon and card background. Suffixed spellings are separate drawables.
     */
    public static final class drawable {
        public static final int torviria_vtipscard_apply_global_help_guide_close = 2131233150;
        public static final int torviria_vtipscard_help_guide_close = 2131233151;
        public static final int torviria_vtipscard_help_guide_close_rom15_0 = 2131233152;
        public static final int torviria_vtipscard_help_guide_close_rom16_0 = 2131233153;
        public static final int torviria_vtipscard_help_guide_close_rom_15_0 = 2131233154;
        public static final int tips_card_help_guide_bg = 2131235413;
        public static final int tips_card_help_guide_bg_rom_15_0 = 2131235414;

        private drawable() {
        }
    }

    /**
     * View ids to look up in the inflated tips card layouts.
     */
    public static final class id {
        public static final int horizontal = 2131297964;
        public static final int iv_close = 2131298196;
        public static final int ll_container = 2131298535;
        public static final int rl_wrap = 2131299800;
        public static final int tv_content = 2131300870;
        public static final int tv_title = 2131301005;
        public static final int vertical = 2131301132;

        private id() {
        }
    }

    /**
     * Layout ids. Each variant is inflated separately.
     */
    public static final class layout {
        public static final int torviria_help_guide_horizontal = 2131493049;
        public static final int torviria_help_guide_horizontal_pad_rom_15_0 = 2131493050;
        public static final int torviria_help_guide_horizontal_rom_15_0 = 2131493051;

        private layout() {
        }
    }

    /**
     * The only raw resource id in this package.
     */
    public static final class raw {
        public static final int com_torviria_widget_tipscard_keep = 2131755023;

        private raw() {
        }
    }

    /**
     * TipsCard lists the R.attr ids in a fixed order. Each TipsCard_ constant is a position in that
     * array. For example, index 3 holds 2130969002, which equals R.attr.contentText. Reordering either
     * side breaks attribute reads.
     */
    public static final class styleable {
        public static final int[] TipsCard = {2130968795, 2130968803, 2130968907, 2130969002, 2130969003, 2130969004, 2130969535, 2130969696, 2130970649, 2130970651, 2130970653};
        public static final int TipsCard_buttonOrientation = 0;
        public static final int TipsCard_cardBackgroundRes = 1;
        public static final int TipsCard_closeButton = 2;
        public static final int TipsCard_contentText = 3;
        public static final int TipsCard_contentTextColor = 4;
        public static final int TipsCard_contentTextSize = 5;
        public static final int TipsCard_isUseGrid = 6;
        public static final int TipsCard_learnMoreText = 7;
        public static final int TipsCard_titleText = 8;
        public static final int TipsCard_titleTextColor = 9;
        public static final int TipsCard_titleTextSize = 10;

        private styleable() {
        }
    }

    /**
     * The only xml resource id in this package.
     */
    public static final class xml {
        public static final int vtips_card_global_theme_color = 2132017170;

        private xml() {
        }
    }
}
