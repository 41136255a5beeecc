package com.torviria.widget.vclickdrawable;

public final class R {

    /**
     * Attribute id constants; the private constructor blocks instantiation.
     */
    public static final class attr {

        public static final int click_color = 2130968902;

        private attr() {
        }
    }

    /**
     * Color resource id constants. As static final int constants, their values are inlined into code
     * that reads them, so that code must be recompiled after any change. The private constructor
     * blocks instantiation.
     */
    public static final class color {
        public static final int torviria_vclickdrawable_background_rom13_5 = 2131101350;
        public static final int torviria_vclickdrawable_background_rom15_0 = 2131101351;
        public static final int torviria_vclickdrawable_background_vos5 = 2131101352;
        public static final int torviria_vclickdrawable_background_vos6 = 2131101353;
        public static final int torviria_vclickdrawable_card_bg_default_dark_rom15_0 = 2131101354;
        public static final int torviria_vclickdrawable_card_bg_default_light_rom15_0 = 2131101355;
        public static final int originui_vclickdrawable_card_bg_gray_140_190_dark_rom15_0 = 2131101356;
        public static final int originui_vclickdrawable_card_bg_gray_140_190_light_rom15_0 = 2131101357;
        public static final int originui_vclickdrawable_card_bg_gray_190_255_dark_rom15_0 = 2131101358;
        public static final int originui_vclickdrawable_card_bg_gray_190_255_light_rom15_0 = 2131101359;
        public static final int torviria_vclickdrawable_card_click_background = 2131101360;
        public static final int torviria_vclickdrawable_card_click_background_global_theme = 2131101361;
        public static final int torviria_vclickdrawable_card_default_background = 2131101362;
        public static final int torviria_vclickdrawable_item_high_light_background_rom13_5 = 2131101363;
        public static final int torviria_vclickdrawable_item_high_light_background_rom15_0 = 2131101364;

        private color() {
        }
    }

    /**
     * Dimension resource id constants; compile-time values, not instantiable.
     */
    public static final class dimen {
        public static final int torviria_vclickdrawable_bluetooth_radius = 2131168023;
        public static final int torviria_vclickdrawable_radius = 2131168024;

        private dimen() {
        }
    }

    public static final class styleable {
        /**
         * This is the index of click_color within ColorDrawable and must match that array's order.
         */
        public static final int ColorDrawable_click_color = 0;


        public static final int[] ColorDrawable = new int[]{
                R.attr.click_color
        };

        private styleable() {
        }
    }
}
