package com.vivo.testdev.spiderapm.core;

public final class R {

    /**
     * Color resource IDs, not color values. The hex in dk_color_* names is part of the name, so pass
     * the constants to a resource lookup, never to Paint.setColor. These are static final int
     * constants, so referencing classes inline them and must be recompiled if a value changes. Each
     * value must match the package's resource table.
     */
    public static final class color {
        public static final int BG_1 = 2131099648;
        public static final int dk_background_debug = 2131100481;
        public static final int dk_background_error = 2131100482;
        public static final int dk_background_info = 2131100483;
        public static final int dk_background_verbose = 2131100484;
        public static final int dk_background_warn = 2131100485;
        public static final int dk_background_wtf = 2131100486;
        public static final int dk_black = 2131100487;
        public static final int dk_check_bg = 2131100488;
        public static final int dk_colorAccent = 2131100489;
        public static final int dk_colorPrimary = 2131100490;
        public static final int dk_colorPrimaryDark = 2131100491;
        public static final int dk_color_000000 = 2131100492;
        public static final int dk_color_000a7a = 2131100493;
        public static final int dk_color_0070BB = 2131100494;
        public static final int dk_color_0099dd = 2131100495;
        public static final int dk_color_151515 = 2131100496;
        public static final int dk_color_2E2E3A = 2131100497;
        public static final int dk_color_30CC3A4B = 2131100498;
        public static final int dk_color_324456 = 2131100499;
        public static final int dk_color_3300BFFF = 2131100500;
        public static final int dk_color_3300E0DC = 2131100501;
        public static final int dk_color_333333 = 2131100502;
        public static final int dk_color_333339 = 2131100503;
        public static final int dk_color_33434352 = 2131100504;
        public static final int dk_color_337CC4 = 2131100505;
        public static final int dk_color_33999999 = 2131100506;
        public static final int dk_color_33FFFFFF = 2131100507;
        public static final int dk_color_3f3f46 = 2131100508;
        public static final int dk_color_48BB31 = 2131100509;
        public static final int dk_color_4c00C9F4 = 2131100510;
        public static final int dk_color_55A8FD = 2131100511;
        public static final int dk_color_60000000 = 2131100512;
        public static final int dk_color_666666 = 2131100513;
        public static final int dk_color_79DE79 = 2131100514;
        public static final int dk_color_7AE5E5E5 = 2131100515;
        public static final int dk_color_7FFFFFFF = 2131100516;
        public static final int dk_color_8F0005 = 2131100517;
        public static final int dk_color_90FFFFFF = 2131100518;
        public static final int dk_color_999999 = 2131100519;
        public static final int dk_color_BBBB23 = 2131100520;
        public static final int dk_color_BBBBBB = 2131100521;
        public static final int dk_color_BEBEBE = 2131100522;
        public static final int dk_color_CC3A4B = 2131100523;
        public static final int dk_color_CCCCCC = 2131100524;
        public static final int dk_color_D26282 = 2131100525;
        public static final int dk_color_DDDDDD = 2131100526;
        public static final int dk_color_E5E5E5 = 2131100527;
        public static final int dk_color_EFFFFFFF = 2131100528;
        public static final int dk_color_F3F4F5 = 2131100529;
        public static final int dk_color_F4F5F6 = 2131100530;
        public static final int dk_color_F5F6F7 = 2131100531;
        public static final int dk_color_FAD337 = 2131100532;
        public static final int dk_color_FF0006 = 2131100533;
        public static final int dk_color_FFFFFF = 2131100534;
        public static final int dk_color_aa000000 = 2131100535;
        public static final int dk_color_ff00C9F4 = 2131100536;
        public static final int dk_default_background_color = 2131100537;
        public static final int dk_divider_color = 2131100538;
        public static final int dk_drop_down_selected = 2131100539;
        public static final int dk_drop_down_unselected = 2131100540;
        public static final int dk_foreground_debug = 2131100541;
        public static final int dk_foreground_error = 2131100542;
        public static final int dk_foreground_info = 2131100543;
        public static final int dk_foreground_verbose = 2131100544;
        public static final int dk_foreground_warn = 2131100545;
        public static final int dk_foreground_wtf = 2131100546;
        public static final int dk_low_gray = 2131100547;
        public static final int dk_mask_color = 2131100548;
        public static final int dk_teal_200 = 2131100549;
        public static final int dk_teal_700 = 2131100550;
        public static final int dk_un_press_color = 2131100551;
        public static final int dk_white = 2131100552;
        public static final int sa_vivo_blue = 2131101862;
        public static final int sa_vivo_blue_trans = 2131101863;
        public static final int sa_vivo_grey = 2131101864;
        public static final int vitasblue = 2131102531;
        /**
         * The class holds only constants and cannot be instantiated.
         */
        private color() {
        }
    }

    /**
     * Dimension resource IDs. The numbers in the names are part of the names, not the values.
     */
    public static final class dimen {
        public static final int dk_def_height = 2131165636;
        public static final int dk_dp_10 = 2131165637;
        public static final int dk_dp_15 = 2131165638;
        public static final int dk_dp_16 = 2131165639;
        public static final int dk_dp_20 = 2131165640;
        public static final int dk_dp_4 = 2131165641;
        public static final int dk_dp_40 = 2131165642;
        public static final int dk_dp_5 = 2131165643;
        public static final int dk_font_size_10 = 2131165644;
        public static final int dk_font_size_12 = 2131165645;
        public static final int dk_font_size_14 = 2131165646;
        public static final int dk_font_size_16 = 2131165647;
        public static final int dk_font_size_18 = 2131165648;
        public static final int dk_font_size_22 = 2131165649;
        public static final int dk_font_size_24 = 2131165650;
        public static final int dk_home_title_height = 2131165651;
        public static final int dk_sp_14 = 2131165652;
        public static final int dk_title_height = 2131165653;
        /**
         * The class holds only constants and cannot be instantiated.
         */
        private dimen() {
        }
    }

    /**
     * Drawable resource ID, inlined at every use.
     */
    public static final class drawable {
        public static final int dk_switch_background = 2131232770;
        private drawable() {
        }
    }

    /**
     * View ID, inlined at every use.
     */
    public static final class id {
        public static final int tv_title = 2131301005;
        private id() {
        }
    }

    /**
     * Layout resource ID, inlined at every use.
     */
    public static final class layout {
        public static final int stats_item_header = 2131493974;
        private layout() {
        }
    }

    /**
     * String resource ID, inlined at every use.
     */
    public static final class string {
        public static final int app_name = 2131820721;
        private string() {
        }
    }

    /**
     * Style resource IDs. Declaration order does not follow ID order, so sort by value, not by
     * position, when matching entries to the resource table.
     */
    public static final class style {
        public static final int AppTheme = 2131886099;
        public static final int DK = 2131886378;
        public static final int DK_CommonItem = 2131886379;
        public static final int DK_CommonItemAppInfo = 2131886380;
        public static final int DK_ConfirmButton = 2131886381;
        public static final int DK_Divider = 2131886382;
        public static final int DK_Divider_Vertical = 2131886383;
        public static final int DK_Shadow = 2131886384;
        public static final int DK_Text = 2131886385;
        public static final int DK_TextBig = 2131886392;
        public static final int DK_TextBig_Dark = 2131886393;
        public static final int DK_TextBig_Darker = 2131886394;
        public static final int DK_TextSmall = 2131886395;
        public static final int DK_TextSmall_Dark = 2131886396;
        public static final int DK_TextSmall_Darker = 2131886397;
        public static final int DK_Text_Blue = 2131886386;
        public static final int DK_Text_Dark = 2131886387;
        public static final int DK_Text_Darker = 2131886388;
        public static final int DK_Text_Gray = 2131886389;
        public static final int DK_Text_Normal = 2131886390;
        public static final int DK_Text_White = 2131886391;
        public static final int DK_Title = 2131886398;
        public static final int DK_TitleBar = 2131886399;
        public static final int DK_TitleBig = 2131886400;
        private style() {
        }
    }
}
