package com.vivo.common.widget.toolbar;

public final class R {

    public static final class attr {
        public static final int vToolbarStyle = 0x7f040b42;
        public static final int centerTitle = 0x7f040b43;
        public static final int horizontalLineColor = 0x7f040b44;
        public static final int leftText = 0x7f040b45;
        public static final int navigationIcon = 0x7f040b46;
        public static final int needScale = 0x7f040b47;
        public static final int rightText = 0x7f040b48;
        public static final int subtitle = 0x7f040a83;
        public static final int title = 0x7f04080d;
    }

    public static final class bool {
        public static final int drawInEdit = 0x7f050000;
    }

    public static final class color {
        public static final int vigour_toolbar_subtitle_text_color = 0x7f060d6b;
    }

    public static final class dimen {
        public static final int vigour_toolbar_default_height = 0x7f0717b5;
        public static final int vigour_toolbar_divider_height = 0x7f0717b6;
        public static final int vigour_toolbar_edit_end_margin = 0x7f0717b7;
        public static final int vigour_toolbar_edit_start_margin = 0x7f0717b8;
        public static final int vigour_toolbar_horizontal_line_height = 0x7f0717b9;
        public static final int vigour_toolbar_menu_button_margin = 0x7f0717ba;
        public static final int vigour_toolbar_padding_end = 0x7f0717bb;
        public static final int vigour_toolbar_padding_start = 0x7f0717bc;
        public static final int vigour_toolbar_subtitle_text_size = 0x7f0717bd;
    }

    public static final class drawable {
        public static final int vigour_toolbar_divider = 0x7f08152b;
        public static final int vigour_toolbar_icon_add = 0x7f08152c;
        public static final int vigour_toolbar_icon_back = 0x7f08152d;
        public static final int vigour_toolbar_icon_choose = 0x7f08152e;
        public static final int vigour_toolbar_icon_complete = 0x7f08152f;
        public static final int vigour_toolbar_icon_contact = 0x7f081530;
        public static final int vigour_toolbar_icon_delete = 0x7f081531;
        public static final int vigour_toolbar_icon_edit = 0x7f081532;
        public static final int vigour_toolbar_icon_email = 0x7f081533;
        public static final int vigour_toolbar_icon_list = 0x7f081534;
        public static final int vigour_toolbar_icon_menu = 0x7f081535;
        public static final int vigour_toolbar_icon_message = 0x7f081536;
        public static final int vigour_toolbar_icon_more = 0x7f081537;
        public static final int vigour_toolbar_icon_next = 0x7f081538;
        public static final int vigour_toolbar_icon_option = 0x7f081539;
        public static final int vigour_toolbar_icon_previous = 0x7f08153a;
        public static final int vigour_toolbar_icon_save = 0x7f08153b;
        public static final int vigour_toolbar_icon_scan = 0x7f08153c;
        public static final int vigour_toolbar_icon_search = 0x7f08153d;
        public static final int vigour_toolbar_icon_settings = 0x7f08153e;
        public static final int vigour_toolbar_icon_share = 0x7f08153f;
        public static final int vigour_toolbar_icon_sort = 0x7f081540;
        public static final int vigour_toolbar_icon_timer = 0x7f081541;
        public static final int vigour_toolbar_icon_unlock = 0x7f081542;
        public static final int vigour_toolbar_icon_video = 0x7f081543;
        public static final int vigour_toolbar_icon_voice = 0x7f081544;
    }

    public static final class id {
        public static final int toolbar_center_title = 0x7f091554;
        public static final int toolbar_left_button = 0x7f091555;
        public static final int toolbar_right_button = 0x7f091556;
    }

    public static final class layout {
        public static final int vigour_toolbar_edit = 0x7f0c04ef;
    }

    public static final class styleable {
        public static final int[] VToolbar = {0x7f04080d, 0x7f040a83, 0x7f040b43, 0x7f040b44, 0x7f040b45, 0x7f040b46, 0x7f040b47, 0x7f040b48};
        public static final int VToolbar_title = 0;
        public static final int VToolbar_subtitle = 1;
        public static final int VToolbar_centerTitle = 2;
        public static final int VToolbar_horizontalLineColor = 3;
        public static final int VToolbar_leftText = 4;
        public static final int VToolbar_navigationIcon = 5;
        public static final int VToolbar_needScale = 6;
        public static final int VToolbar_rightText = 7;
    }
}
