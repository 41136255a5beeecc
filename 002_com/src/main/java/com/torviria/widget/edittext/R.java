package com.torviria.widget.edittext;

public final class R {

    public static final class attr {
        public static final int isLinearInput = 0x7f040a6f;
        public static final int isStructuredGrouping = 0x7f040a70;
        public static final int vbackgroundCornersRadius = 0x7f040a71;
        public static final int vbackgroundIsFitContentPadding = 0x7f040a72;
        public static final int vbackgroundPaddingBottom = 0x7f040a73;
        public static final int vbackgroundPaddingTop = 0x7f040a74;
        public static final int vbackgroundSizeHeight = 0x7f040a75;
        public static final int vbackgroundSolidColor = 0x7f040a76;
        public static final int vbackgroundSolidColorDisenable = 0x7f040a77;
        public static final int vbackgroundStrokeBoundHide = 0x7f040a78;
        public static final int vbackgroundStrokeColor = 0x7f040a79;
        public static final int vbackgroundStrokeWidth = 0x7f040a7a;
        public static final int veditKeyBoardFocusViewResId = 0x7f040a7b;
        public static final int vedittext_warningType = 0x7f040a7c;
    }

    public static final class color {
        public static final int torviria_vedittext_bg_solid_disenable_rom13_5 = 0x7f060cbf;
        public static final int torviria_vedittext_bg_solid_disenable_rom15_0 = 0x7f060cc0;
        public static final int torviria_vedittext_bg_solid_red_rom13_5 = 0x7f060cc1;
        public static final int torviria_vedittext_bg_solid_red_rom15_0 = 0x7f060cc2;
        public static final int torviria_vedittext_bg_solid_rom13_5 = 0x7f060cc3;
        public static final int torviria_vedittext_bg_solid_rom15_0 = 0x7f060cc4;
        public static final int torviria_vedittext_bg_stroke_rom13_5 = 0x7f060cc5;
        public static final int torviria_vedittext_bg_stroke_rom15_0 = 0x7f060cc6;
        public static final int torviria_vedittext_edittext_bg_disable_solid_rom13_5 = 0x7f060cc7;
        public static final int torviria_vedittext_edittext_bg_normal_solid_rom13_5 = 0x7f060cc8;
        public static final int torviria_vedittext_edittext_bg_normal_stroke_rom13_5 = 0x7f060cc9;
        public static final int torviria_vedittext_hintcolor_rom13_5 = 0x7f060cca;
        public static final int torviria_vedittext_hintcolor_rom15_0 = 0x7f060ccb;
        public static final int torviria_vedittext_line_color_red_rom13_5 = 0x7f060ccc;
        public static final int torviria_vedittext_padtablet_hintcolor_rom13_5 = 0x7f060ccd;
        public static final int torviria_vedittext_padtablet_textcolor_rom13_0 = 0x7f060cce;
        public static final int torviria_vedittext_round_textcolor_hint_normal_rom13_5 = 0x7f060ccf;
        public static final int torviria_vedittext_round_textcolor_rom13_5 = 0x7f060cd0;
        public static final int torviria_vedittext_textcolor_rom13_5 = 0x7f060cd1;
        public static final int torviria_vedittext_textcolor_rom15_0 = 0x7f060cd2;
    }

    public static final class dimen {
        public static final int torviria_vedittext_bg_stroke_bottomline_height_rom13_5 = 0x7f071647;
        public static final int torviria_vedittext_bg_stroke_bottomline_height_rom15_0 = 0x7f071648;
        public static final int torviria_vedittext_bg_stroke_bottomline_paddingbottom_rom13_5 = 0x7f071649;
        public static final int torviria_vedittext_bg_stroke_round_height_rom13_5 = 0x7f07164a;
        public static final int torviria_vedittext_bg_stroke_round_height_rom15_0 = 0x7f07164b;
        public static final int torviria_vedittext_bg_tablet_stroke_bottomline_paddingbottom_rom13_5 = 0x7f07164c;
        public static final int torviria_vedittext_bg_tablet_stroke_bottomline_paddingbottom_rom15_0 = 0x7f07164d;
        public static final int torviria_vedittext_corner_radius_leve0_rom13_5 = 0x7f07164e;
        public static final int torviria_vedittext_corner_radius_leve1_rom13_5 = 0x7f07164f;
        public static final int torviria_vedittext_corner_radius_leve2_rom13_5 = 0x7f071650;
        public static final int torviria_vedittext_corner_radius_leve3_rom13_5 = 0x7f071651;
        public static final int torviria_vedittext_fillet_l_value_rom15_0 = 0x7f071652;
        public static final int torviria_vedittext_fillet_m_value_rom15_0 = 0x7f071653;
        public static final int torviria_vedittext_fillet_s_value_rom15_0 = 0x7f071654;
        public static final int torviria_vedittext_fillet_xl_value_rom15_0 = 0x7f071655;
        public static final int torviria_vedittext_high_ascender_language_min_height_vos7_0 = 0x7f071656;
        public static final int torviria_vedittext_pad_linear_input_text_size_rom16_0 = 0x7f071657;
        public static final int torviria_vedittext_pad_single_line_min_height_rom16_0 = 0x7f071658;
        public static final int torviria_vedittext_tablet_bg_stroke_bottomline_height_rom13_5 = 0x7f071659;
        public static final int torviria_vedittext_tablet_bg_stroke_bottomline_height_rom15_0 = 0x7f07165a;
        public static final int torviria_vedittext_text_size_rom13_5 = 0x7f07165b;
        public static final int torviria_vedittext_text_size_rom15_0 = 0x7f07165c;
    }

    public static final class drawable {
        public static final int torviria_vedittext_default_background_rom13_5 = 0x7f0814da;
    }

    public static final class integer {
        public static final int torviria_vedittext_pad_text_fontweight_400_rom16_0 = 0x7f0a0096;
        public static final int torviria_vedittext_pad_text_fontweight_500_rom16_0 = 0x7f0a0097;
    }

    public static final class style {
        public static final int VEditText_Default_BottomLine_Bold = 0x7f120714;
        public static final int VEditText_Default_BottomLine_Bold_my = 0x7f120715;
    }

    public static final class styleable {
        public static final int[] VEditText = {android.R.attr.background, android.R.attr.textColor, android.R.attr.textColorHighlight, android.R.attr.textColorHint, android.R.attr.textCursorDrawable, android.R.attr.textFontWeight, android.R.attr.textSize, 0x7f040a6f, 0x7f040a70, 0x7f040a71, 0x7f040a72, 0x7f040a73, 0x7f040a74, 0x7f040a75, 0x7f040a76, 0x7f040a77, 0x7f040a78, 0x7f040a79, 0x7f040a7a, 0x7f040a7b, 0x7f040a7c};
        public static final int VEditText_android_background = 0;
        public static final int VEditText_android_textColor = 1;
        public static final int VEditText_android_textColorHighlight = 2;
        public static final int VEditText_android_textColorHint = 3;
        public static final int VEditText_android_textCursorDrawable = 4;
        public static final int VEditText_android_textFontWeight = 5;
        public static final int VEditText_android_textSize = 6;
        public static final int VEditText_isLinearInput = 7;
        public static final int VEditText_isStructuredGrouping = 8;
        public static final int VEditText_vbackgroundCornersRadius = 9;
        public static final int VEditText_vbackgroundIsFitContentPadding = 10;
        public static final int VEditText_vbackgroundPaddingBottom = 11;
        public static final int VEditText_vbackgroundPaddingTop = 12;
        public static final int VEditText_vbackgroundSizeHeight = 13;
        public static final int VEditText_vbackgroundSolidColor = 14;
        public static final int VEditText_vbackgroundSolidColorDisenable = 15;
        public static final int VEditText_vbackgroundStrokeBoundHide = 16;
        public static final int VEditText_vbackgroundStrokeColor = 17;
        public static final int VEditText_vbackgroundStrokeWidth = 18;
        public static final int VEditText_veditKeyBoardFocusViewResId = 19;
        public static final int VEditText_vedittext_warningType = 20;
    }
}
