package androidx.slidingpanelayout;

public final class R {
    private R() {}

    public static final class attr {
        public static final int alpha = 2130968658;
        public static final int font = 2130969379;
        public static final int fontProviderAuthority = 2130969381;
        public static final int fontProviderCerts = 2130969382;
        public static final int fontProviderFetchStrategy = 2130969384;
        public static final int fontProviderFetchTimeout = 2130969385;
        public static final int fontProviderPackage = 2130969386;
        public static final int fontProviderQuery = 2130969387;
        public static final int fontStyle = 2130969389;
        public static final int fontVariationSettings = 2130969390;
        public static final int fontWeight = 2130969391;
        public static final int ttcIndex = 2130970704;

        private attr() {}
    }

    public static final class id {
        public static final int action_container = 2131296380;
        public static final int action_divider = 2131296382;
        public static final int action_image = 2131296383;
        public static final int action_text = 2131296389;
        public static final int actions = 2131296391;
        public static final int async = 2131296578;
        public static final int blocking = 2131296768;
        public static final int chronometer = 2131297031;
        public static final int forever = 2131297767;
        public static final int icon = 2131298014;
        public static final int icon_group = 2131298022;
        public static final int info = 2131298115;
        public static final int italic = 2131298172;
        public static final int line1 = 2131298437;
        public static final int line3 = 2131298439;
        public static final int normal = 2131298999;
        public static final int notification_background = 2131299020;
        public static final int notification_main_column = 2131299021;
        public static final int notification_main_column_container = 2131299022;
        public static final int right_icon = 2131299738;
        public static final int right_side = 2131299760;
        public static final int tag_transition_group = 2131300575;
        public static final int tag_unhandled_key_event_manager = 2131300576;
        public static final int tag_unhandled_key_listeners = 2131300577;
        public static final int text = 2131300592;
        public static final int text2 = 2131300594;
        public static final int time = 2131300640;
        public static final int title = 2131300667;

        private id() {}
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131886658;
        public static final int TextAppearance_Compat_Notification_Info = 2131886659;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886661;
        public static final int TextAppearance_Compat_Notification_Time = 2131886664;
        public static final int TextAppearance_Compat_Notification_Title = 2131886666;
        public static final int Widget_Compat_NotificationActionContainer = 2131887298;
        public static final int Widget_Compat_NotificationActionText = 2131887299;

        private style() {}
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
        public static final int[] ColorStateListItem = new int[] {
            16843173,
            16843551,
            16844359,
            2130968658,
            2130969589
        };
        public static final int[] FontFamily = new int[] {
            2130969381,
            2130969382,
            2130969383,
            2130969384,
            2130969385,
            2130969386,
            2130969387,
            2130969388
        };
        public static final int[] FontFamilyFont = new int[] {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969379,
            2130969389,
            2130969390,
            2130969391,
            2130970704
        };
        public static final int[] GradientColor = new int[] {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
        };
        public static final int[] GradientColorItem = new int[] {
            16843173,
            16844052
        };

        private styleable() {}
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131101159;
        public static final int notification_icon_bg_color = 2131101160;
        public static final int ripple_material_light = 2131101861;
        public static final int secondary_text_default_material_light = 2131101871;

        private color() {}
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165557;
        public static final int compat_button_inset_vertical_material = 2131165558;
        public static final int compat_button_padding_horizontal_material = 2131165559;
        public static final int compat_button_padding_vertical_material = 2131165560;
        public static final int compat_control_corner_material = 2131165561;
        public static final int compat_notification_large_icon_max_height = 2131165562;
        public static final int compat_notification_large_icon_max_width = 2131165563;
        public static final int notification_action_icon_size = 2131167165;
        public static final int notification_action_text_size = 2131167166;
        public static final int notification_big_circle_margin = 2131167167;
        public static final int notification_content_margin_start = 2131167168;
        public static final int notification_large_icon_height = 2131167169;
        public static final int notification_large_icon_width = 2131167170;
        public static final int notification_main_column_padding_top = 2131167171;
        public static final int notification_media_narrow_margin = 2131167172;
        public static final int notification_right_icon_size = 2131167173;
        public static final int notification_right_side_padding_top = 2131167174;
        public static final int notification_small_icon_background_padding = 2131167175;
        public static final int notification_small_icon_size_as_large = 2131167176;
        public static final int notification_subtext_size = 2131167177;
        public static final int notification_top_pad = 2131167178;
        public static final int notification_top_pad_large_text = 2131167179;

        private dimen() {}
    }

    public static final class drawable {
        public static final int notification_action_background = 2131232990;
        public static final int notification_bg = 2131232991;
        public static final int notification_bg_low = 2131232992;
        public static final int notification_bg_low_normal = 2131232993;
        public static final int notification_bg_low_pressed = 2131232994;
        public static final int notification_bg_normal = 2131232995;
        public static final int notification_bg_normal_pressed = 2131232996;
        public static final int notification_icon_background = 2131232997;
        public static final int notification_template_icon_bg = 2131232999;
        public static final int notification_template_icon_low_bg = 2131233000;
        public static final int notification_tile_bg = 2131233001;
        public static final int notify_panel_notification_icon_bg = 2131233002;

        private drawable() {}
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361938;

        private integer() {}
    }

    public static final class layout {
        public static final int notification_action = 2131493010;
        public static final int notification_action_tombstone = 2131493011;
        public static final int notification_template_custom_big = 2131493018;
        public static final int notification_template_icon_group = 2131493019;
        public static final int notification_template_part_chronometer = 2131493023;
        public static final int notification_template_part_time = 2131493024;

        private layout() {}
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131825175;

        private string() {}
    }
}
