package com.torviria.widget.button;

public final class R {

    public static final class attr {
        public static final int vFabFillColor = 0x7f040a50;
        public static final int vFabIcon = 0x7f040a51;
        public static final int vFabIconSize = 0x7f040a52;
        public static final int vFabSize = 0x7f040a53;
        public static final int vFollowColor = 0x7f040a54;
        public static final int vShadowAnimClose = 0x7f040a55;
        public static final int vShadowBackColorClicked = 0x7f040a56;
        public static final int vShadowColor = 0x7f040a57;
        public static final int vShadowDx = 0x7f040a58;
        public static final int vShadowDy = 0x7f040a59;
        public static final int vShadowIsIntercept = 0x7f040a5a;
        public static final int vShadowLimit = 0x7f040a5b;
        public static final int vShadowShow = 0x7f040a5c;
        public static final int vShouldAutoRefreshFollowColor = 0x7f040a5d;
        public static final int vShouldAutoRefreshModeColor = 0x7f040a5e;
    }

    public static final class color {
        public static final int torviria_button_fab_fill_main_color_rom16_0 = 0x7f060cb5;
        public static final int torviria_button_fill_alpha_blue_color_rom13_0 = 0x7f060cb6;
        public static final int torviria_button_fill_alpha_blue_text_color_rom13_0 = 0x7f060cb7;
        public static final int torviria_button_fill_gray_color_rom13_0 = 0x7f060cb8;
        public static final int torviria_button_fill_gray_text_color_rom13_0 = 0x7f060cb9;
        public static final int torviria_button_stroke_color_rom13_0 = 0x7f060cba;
    }

    public static final class dimen {
        public static final int torviria_button_xl_min_height_4_pad = 0x7f07163a;
        public static final int torviria_button_xl_min_height_4_pad_text = 0x7f07163b;
        public static final int torviria_button_xl_min_height_rom13_0 = 0x7f07163c;
        public static final int torviria_button_xl_min_height_text_rom13_0 = 0x7f07163d;
    }

    public static final class string {
        public static final int torviria_accessibility_selection_select_state = 0x7f11150a;
    }

    public static final class style {
        public static final int AnimLayout_Alpha = 0x7f120705;
        public static final int AnimLayout_Alpha_Stroke = 0x7f120706;
        public static final int AnimLayout_Scale_Shadow = 0x7f120707;
        public static final int AnimLayout_Scale_Small = 0x7f120708;
        public static final int AnimLayout_Scale_Stroke = 0x7f120709;
        public static final int AnimLayout_Shadow = 0x7f12070a;
        public static final int AnimLayout_Small = 0x7f12070b;
        public static final int VButton = 0x7f12070c;
        public static final int VButton_L = 0x7f12070d;
        public static final int VButton_M = 0x7f12070e;
        public static final int VButton_PAD = 0x7f12070f;
        public static final int VButton_S = 0x7f120710;
        public static final int VButton_XL = 0x7f120711;
    }

    public static final class styleable {
        public static final int[] VFabButton = {android.R.attr.contentDescription, 0x7f040a50, 0x7f040a51, 0x7f040a52, 0x7f040a53, 0x7f040a54, 0x7f040a55, 0x7f040a56, 0x7f040a57, 0x7f040a58, 0x7f040a59, 0x7f040a5a, 0x7f040a5b, 0x7f040a5c, 0x7f040a5d, 0x7f040a5e};
        public static final int VFabButton_android_contentDescription = 0;
        public static final int VFabButton_vFabFillColor = 1;
        public static final int VFabButton_vFabIcon = 2;
        public static final int VFabButton_vFabIconSize = 3;
        public static final int VFabButton_vFabSize = 4;
        public static final int VFabButton_vFollowColor = 5;
        public static final int VFabButton_vShadowAnimClose = 6;
        public static final int VFabButton_vShadowBackColorClicked = 7;
        public static final int VFabButton_vShadowColor = 8;
        public static final int VFabButton_vShadowDx = 9;
        public static final int VFabButton_vShadowDy = 10;
        public static final int VFabButton_vShadowIsIntercept = 11;
        public static final int VFabButton_vShadowLimit = 12;
        public static final int VFabButton_vShadowShow = 13;
        public static final int VFabButton_vShouldAutoRefreshFollowColor = 14;
        public static final int VFabButton_vShouldAutoRefreshModeColor = 15;
        public static final int[] VButton = {android.R.attr.minHeight, android.R.attr.text};
        public static final int VButton_android_minHeight = 0;
        public static final int VButton_android_text = 1;
    }
}
