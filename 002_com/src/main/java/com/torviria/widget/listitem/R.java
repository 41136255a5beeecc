package com.torviria.widget.listitem;

public final class R {

    public static final class attr {
        public static final int contentWidgetType = 0x7f040a7d;
        public static final int icon = 0x7f040a7e;
        public static final int icon_size = 0x7f040a7f;
        public static final int isNativeId = 0x7f040a80;
        public static final int showItemSelector = 0x7f040a81;
        public static final int showItemSelectorColor = 0x7f040a82;
        public static final int subtitle = 0x7f040a83;
        public static final int title = 0x7f04080d;
        public static final int ui_type = 0x7f040a84;
        public static final int vlistitem_card_style = 0x7f040a85;
        public static final int widgetLayout = 0x7f040a86;
        public static final int function_title = 0x7f040a87;
        public static final int showDelete = 0x7f040a88;
        public static final int descriptiveTitle = 0x7f040a89;
        public static final int isAutoRefreshEnabled = 0x7f040a8a;
        public static final int isFastDraw = 0x7f040a8b;
        public static final int showBadge = 0x7f040a8c;
        public static final int summary = 0x7f040a8d;
        public static final int vmarginIconAndNaviIcon = 0x7f040a8e;
        public static final int headWidgetType = 0x7f040a8f;
        public static final int isContentHeading = 0x7f040a90;
        public static final int showLoading = 0x7f040a91;
        public static final int textWidgetStr = 0x7f040a92;
    }

    public static final class color {
        public static final int torviria_vlistitem_arrow_color_accessbility_vos7_0 = 0x7f060cd9;
        public static final int torviria_vlistitem_arrow_color_rom13_0 = 0x7f060cda;
        public static final int torviria_vlistitem_badge_color_rom13_0 = 0x7f060cdb;
        public static final int torviria_vlistitem_content_title_color_rom13_0 = 0x7f060cdc;
        public static final int torviria_vlistitem_content_title_color_rom14_0 = 0x7f060cdd;
        public static final int torviria_vlistitem_divider_color = 0x7f060cde;
        public static final int torviria_vlistitem_heading_content_title_color_rom13_0 = 0x7f060cdf;
        public static final int torviria_vlistitem_heading_title_color_rom13_0 = 0x7f060ce0;
        public static final int torviria_vlistitem_heading_title_color_rom15_0 = 0x7f060ce1;
        public static final int torviria_vlistitem_subtitle_color_rom13_0 = 0x7f060ce2;
        public static final int torviria_vlistitem_summary_color_pad_rom13_0 = 0x7f060ce3;
        public static final int torviria_vlistitem_summary_color_rom13_0 = 0x7f060ce4;
        public static final int torviria_vlistitem_summary_color_vos7_0 = 0x7f060ce5;
    }

    public static final class dimen {
        public static final int torviria_vlistitem_badge_size_rom13_5 = 0x7f071676;
        public static final int torviria_vlistitem_card_margin_start_end_rom15_0 = 0x7f071677;
        public static final int torviria_vlistitem_card_style_bleed = 0x7f071678;
        public static final int torviria_vlistitem_card_style_corner = 0x7f071679;
        public static final int torviria_vlistitem_content_arrow_padding_top = 0x7f07167a;
        public static final int torviria_vlistitem_content_descriptive_title_padding_top = 0x7f07167b;
        public static final int torviria_vlistitem_content_muliline_pad_padding_rom16_0 = 0x7f07167c;
        public static final int torviria_vlistitem_content_muliline_padding_rom13_5 = 0x7f07167d;
        public static final int torviria_vlistitem_content_multiline_min_height_rom13_5 = 0x7f07167e;
        public static final int torviria_vlistitem_content_multiline_pad_min_height_rom13_5 = 0x7f07167f;
        public static final int torviria_vlistitem_content_singleline_min_height_rom13_5 = 0x7f071680;
        public static final int torviria_vlistitem_content_singleline_pad_min_height_rom13_5 = 0x7f071681;
        public static final int torviria_vlistitem_content_singleline_pad_padding_rom13_5 = 0x7f071682;
        public static final int torviria_vlistitem_content_singleline_padding_rom13_5 = 0x7f071683;
        public static final int torviria_vlistitem_content_singleline_with_icon_min_height_rom13_5 = 0x7f071684;
        public static final int torviria_vlistitem_content_singleline_with_icon_pad_min_height_rom16_0 = 0x7f071685;
        public static final int torviria_vlistitem_divider_line_height_pad_rom15_0 = 0x7f071686;
        public static final int torviria_vlistitem_divider_line_height_rom13_5 = 0x7f071687;
        public static final int torviria_vlistitem_gridentry_delete_size = 0x7f071688;
        public static final int torviria_vlistitem_gridentry_function_padding_top = 0x7f071689;
        public static final int torviria_vlistitem_gridentry_start_end_padding = 0x7f07168a;
        public static final int torviria_vlistitem_gridentry_subtitle_padding_top = 0x7f07168b;
        public static final int torviria_vlistitem_gridentry_title_max_width = 0x7f07168c;
        public static final int torviria_vlistitem_gridentry_title_padding_top = 0x7f07168d;
        public static final int torviria_vlistitem_gridentry_top_bottom_padding = 0x7f07168e;
        public static final int torviria_vlistitem_heading_arrow_blue_padding_top = 0x7f07168f;
        public static final int torviria_vlistitem_heading_arrow_padding_top = 0x7f071690;
        public static final int torviria_vlistitem_heading_arrow_size_rom13_5 = 0x7f071691;
        public static final int torviria_vlistitem_heading_load_padding_top = 0x7f071692;
        public static final int torviria_vlistitem_heading_loading_size_rom13_5 = 0x7f071693;
        public static final int torviria_vlistitem_heading_min_height_pad_rom13_5 = 0x7f071694;
        public static final int torviria_vlistitem_heading_min_height_padding_bottom_pad_rom16_0 = 0x7f071695;
        public static final int torviria_vlistitem_heading_min_height_padding_bottom_rom13_5 = 0x7f071696;
        public static final int torviria_vlistitem_heading_min_height_padding_top_pad_rom16_0 = 0x7f071697;
        public static final int torviria_vlistitem_heading_min_height_padding_top_rom13_5 = 0x7f071698;
        public static final int torviria_vlistitem_heading_min_height_rom13_5 = 0x7f071699;
        public static final int torviria_vlistitem_heading_summary_max_width_rom13_5 = 0x7f07169a;
        public static final int torviria_vlistitem_heading_title_padding_top = 0x7f07169b;
        public static final int torviria_vlistitem_icon_title_margin_rom13_5 = 0x7f07169c;
        public static final int torviria_vlistitem_margin_start_end_pad_rom13_5 = 0x7f07169d;
        public static final int torviria_vlistitem_margin_start_end_rom13_5 = 0x7f07169e;
        public static final int torviria_vlistitem_middle_margin_pad_rom13_5 = 0x7f07169f;
        public static final int torviria_vlistitem_middle_margin_rom13_5 = 0x7f0716a0;
        public static final int torviria_vlistitem_middle_margin_rom16 = 0x7f0716a1;
        public static final int torviria_vlistitem_summary_margin_end_rom13_5 = 0x7f0716a2;
        public static final int torviria_vlistitem_switch_adjust_rom13_5 = 0x7f0716a3;
        public static final int torviria_vlistitem_title_badge_margin_rom13_5 = 0x7f0716a4;
        public static final int torviria_vlistitem_title_subtitle_font_padding_rom13_5 = 0x7f0716a5;
    }

    public static final class drawable {
        public static final int torviria_vlistitem_badge_background_rom13_0 = 0x7f0814e0;
        public static final int torviria_vlistitem_content_icon_arrow_right_normal_rom14_0 = 0x7f0814e1;
        public static final int torviria_vlistitem_content_icon_arrow_right_normal_vos7_0 = 0x7f0814e2;
        public static final int torviria_vlistitem_heading_icon_arrow_right_normal_rom14_0 = 0x7f0814e3;
        public static final int torviria_vlistitem_heading_icon_arrow_right_normal_vos7_0 = 0x7f0814e4;
        public static final int torviria_vlistitem_icon_arrow_down_normal_rom13_5 = 0x7f0814e5;
        public static final int torviria_vlistitem_icon_arrow_down_normal_vos7_0 = 0x7f0814e6;
        public static final int torviria_vlistitem_icon_arrow_normal_rom13_0 = 0x7f0814e7;
        public static final int torviria_vlistitem_icon_arrow_right_blue_normal_rom13_5 = 0x7f0814e8;
        public static final int torviria_vlistitem_icon_arrow_up_normal_rom13_5 = 0x7f0814e9;
        public static final int torviria_vlistitem_icon_delete = 0x7f0814ea;
    }

    public static final class id {
        public static final int arrow = 0x7f090138;
        public static final int badge = 0x7f091525;
        public static final int delete = 0x7f090458;
        public static final int descriptiveTitle = 0x7f091526;
        public static final int function = 0x7f091527;
        public static final int loading = 0x7f090909;
        public static final int subtitle = 0x7f091528;
        public static final int summary = 0x7f091529;
        public static final int switch_btn = 0x7f09108f;
        public static final int title = 0x7f09113b;
        public static final int widget = 0x7f09152a;
    }

    public static final class layout {
        public static final int torviria_card_theme_divider_rom15_0 = 0x7f0c0790;
    }

    public static final class styleable {
        public static final int[] VGridContent = {0x7f04080d, 0x7f040a7d, 0x7f040a7e, 0x7f040a7f, 0x7f040a80, 0x7f040a81, 0x7f040a82, 0x7f040a83, 0x7f040a84, 0x7f040a85, 0x7f040a86};
        public static final int VGridContent_title = 0;
        public static final int VGridContent_contentWidgetType = 1;
        public static final int VGridContent_icon = 2;
        public static final int VGridContent_icon_size = 3;
        public static final int VGridContent_isNativeId = 4;
        public static final int VGridContent_showItemSelector = 5;
        public static final int VGridContent_showItemSelectorColor = 6;
        public static final int VGridContent_subtitle = 7;
        public static final int VGridContent_ui_type = 8;
        public static final int VGridContent_vlistitem_card_style = 9;
        public static final int VGridContent_widgetLayout = 10;
        public static final int[] VGridEntry = {0x7f04080d, 0x7f040a7e, 0x7f040a7f, 0x7f040a80, 0x7f040a81, 0x7f040a82, 0x7f040a83, 0x7f040a85, 0x7f040a87, 0x7f040a88};
        public static final int VGridEntry_title = 0;
        public static final int VGridEntry_icon = 1;
        public static final int VGridEntry_icon_size = 2;
        public static final int VGridEntry_isNativeId = 3;
        public static final int VGridEntry_showItemSelector = 4;
        public static final int VGridEntry_showItemSelectorColor = 5;
        public static final int VGridEntry_subtitle = 6;
        public static final int VGridEntry_vlistitem_card_style = 7;
        public static final int VGridEntry_function_title = 8;
        public static final int VGridEntry_showDelete = 9;
        public static final int[] VListContent = {0x7f04080d, 0x7f040a7d, 0x7f040a7e, 0x7f040a7f, 0x7f040a80, 0x7f040a81, 0x7f040a82, 0x7f040a83, 0x7f040a85, 0x7f040a86, 0x7f040a89, 0x7f040a8a, 0x7f040a8b, 0x7f040a8c, 0x7f040a8d, 0x7f040a8e};
        public static final int VListContent_title = 0;
        public static final int VListContent_contentWidgetType = 1;
        public static final int VListContent_icon = 2;
        public static final int VListContent_icon_size = 3;
        public static final int VListContent_isNativeId = 4;
        public static final int VListContent_showItemSelector = 5;
        public static final int VListContent_showItemSelectorColor = 6;
        public static final int VListContent_subtitle = 7;
        public static final int VListContent_vlistitem_card_style = 8;
        public static final int VListContent_widgetLayout = 9;
        public static final int VListContent_descriptiveTitle = 10;
        public static final int VListContent_isAutoRefreshEnabled = 11;
        public static final int VListContent_isFastDraw = 12;
        public static final int VListContent_showBadge = 13;
        public static final int VListContent_summary = 14;
        public static final int VListContent_vmarginIconAndNaviIcon = 15;
        public static final int[] VListHeading = {0x7f04080d, 0x7f040a86, 0x7f040a8a, 0x7f040a8b, 0x7f040a8d, 0x7f040a8e, 0x7f040a8f, 0x7f040a90, 0x7f040a91, 0x7f040a92};
        public static final int VListHeading_title = 0;
        public static final int VListHeading_widgetLayout = 1;
        public static final int VListHeading_isAutoRefreshEnabled = 2;
        public static final int VListHeading_isFastDraw = 3;
        public static final int VListHeading_summary = 4;
        public static final int VListHeading_vmarginIconAndNaviIcon = 5;
        public static final int VListHeading_headWidgetType = 6;
        public static final int VListHeading_isContentHeading = 7;
        public static final int VListHeading_showLoading = 8;
        public static final int VListHeading_textWidgetStr = 9;
    }
}
