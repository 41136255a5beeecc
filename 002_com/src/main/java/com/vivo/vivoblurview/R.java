package com.vivo.vivoblurview;

public final class R {

    public static final class attr {
        public static final int fel_edge = 0x7f040b76;
        public static final int fel_size_bottom = 0x7f040b77;
        public static final int fel_size_left = 0x7f040b78;
        public static final int fel_size_right = 0x7f040b79;
        public static final int fel_size_top = 0x7f040b7a;
        public static final int icon_only_itemLayout = 0x7f040b7b;
        public static final int iconmore = 0x7f040b7c;
        public static final int itemSpace = 0x7f040b7d;
        public static final int paddingEnd = 0x7f040b7e;
        public static final int paddingStart = 0x7f040b7f;
        public static final int pop_horizontalOffset = 0x7f040b80;
        public static final int pop_itemTextAppearance = 0x7f040b81;
        public static final int pop_maxPopWidth = 0x7f040b82;
        public static final int pop_minPopWidth = 0x7f040b83;
        public static final int pop_verticalOffset = 0x7f040b84;
        public static final int title_buttom_itemLayout = 0x7f040b85;
        public static final int title_right_itemLayout = 0x7f040b86;
    }

    public static final class color {
        public static final int vigour_switch_bg_begin_color = 0x7f060e57;
        public static final int vigour_switch_bg_begin_color_dark = 0x7f060e58;
        public static final int vigour_switch_bg_end_color = 0x7f060e59;
        public static final int vigour_switch_bg_end_color_dark = 0x7f060e5a;
        public static final int vigour_switch_ring_begin_color = 0x7f060e5b;
        public static final int vigour_switch_ring_begin_color_dark = 0x7f060e5c;
        public static final int vigour_switch_ring_end_color = 0x7f060e5d;
        public static final int vigour_switch_ring_end_color_dark = 0x7f060e5e;
        public static final int vigour_switch_thumb_begin_color = 0x7f060e5f;
        public static final int vigour_switch_thumb_begin_color_dark = 0x7f060e60;
        public static final int vigour_switch_thumb_end_color = 0x7f060e61;
        public static final int vigour_switch_thumb_end_color_dark = 0x7f060e62;
    }

    public static final class dimen {
        public static final int linearmenuview_item_space = 0x7f0718f8;
        public static final int linearmenuview_padding_end = 0x7f0718f9;
        public static final int linearmenuview_padding_start = 0x7f0718fa;
        public static final int linearmenuview_pop_horizontalOffset = 0x7f0718fb;
        public static final int linearmenuview_pop_item_maxWidth = 0x7f0718fc;
        public static final int linearmenuview_pop_item_minWidth = 0x7f0718fd;
        public static final int linearmenuview_pop_verticalOffset = 0x7f0718fe;
        public static final int moveboolbutton_bg_off_height = 0x7f0718ff;
        public static final int moveboolbutton_bg_off_width = 0x7f071900;
        public static final int moveboolbutton_bg_on_height = 0x7f071901;
        public static final int moveboolbutton_radius_beginX = 0x7f071902;
        public static final int moveboolbutton_radius_endX = 0x7f071903;
        public static final int moveboolbutton_ring_size_outer = 0x7f071904;
        public static final int moveboolbutton_thumb_maxR = 0x7f071905;
        public static final int moveboolbutton_thumb_minR = 0x7f071906;
        public static final int moveboolbutton_thumb_off_feedback_radius = 0x7f071907;
        public static final int moveboolbutton_thumb_on_feedback_radius = 0x7f071908;
    }

    public static final class layout {
        public static final int linearmenuview_icon_only_item = 0x7f0c06e5;
        public static final int linearmenuview_title_buttom_item = 0x7f0c06e6;
        public static final int linearmenuview_title_right_item = 0x7f0c06e7;
    }

    public static final class style {
        public static final int LinearMenuView_Pop_Title = 0x7f12073c;
        public static final int MoveBoolButtonStyle = 0x7f12073d;
        public static final int Widget_LinearMenuView = 0x7f12073e;
    }

    public static final class styleable {
        public static final int[] FadingEdgeLayout = {0x7f040b76, 0x7f040b77, 0x7f040b78, 0x7f040b79, 0x7f040b7a};
        public static final int FadingEdgeLayout_fel_edge = 0;
        public static final int FadingEdgeLayout_fel_size_bottom = 1;
        public static final int FadingEdgeLayout_fel_size_left = 2;
        public static final int FadingEdgeLayout_fel_size_right = 3;
        public static final int FadingEdgeLayout_fel_size_top = 4;
        public static final int[] LinearMenuView = {0x7f040b7b, 0x7f040b7c, 0x7f040b7d, 0x7f040b7e, 0x7f040b7f, 0x7f040b80, 0x7f040b81, 0x7f040b82, 0x7f040b83, 0x7f040b84, 0x7f040b85, 0x7f040b86};
        public static final int LinearMenuView_icon_only_itemLayout = 0;
        public static final int LinearMenuView_iconmore = 1;
        public static final int LinearMenuView_itemSpace = 2;
        public static final int LinearMenuView_paddingEnd = 3;
        public static final int LinearMenuView_paddingStart = 4;
        public static final int LinearMenuView_pop_horizontalOffset = 5;
        public static final int LinearMenuView_pop_itemTextAppearance = 6;
        public static final int LinearMenuView_pop_maxPopWidth = 7;
        public static final int LinearMenuView_pop_minPopWidth = 8;
        public static final int LinearMenuView_pop_verticalOffset = 9;
        public static final int LinearMenuView_title_buttom_itemLayout = 10;
        public static final int LinearMenuView_title_right_itemLayout = 11;
    }
}
