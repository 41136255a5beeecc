package com.vivo.space.appwidget;

public final class R {

    public static final class id {
        public static final int content_network_error = 0x7f091ab1;
        public static final int widget_device_model = 0x7f091ab2;
        public static final int widget_member_image = 0x7f091ab3;
        public static final int widget_tips = 0x7f091ab4;
    }

    public static final class layout {
        public static final int layout_play_skill_widget = 0x7f0c05d0;
        public static final int space_appwidget_head_service = 0x7f0c05d1;
    }

    public static final class string {
        public static final int app_widget_privacy_title = 0x7f11177e;
        public static final int space_appwidget_privacy_tips = 0x7f11177f;
    }
}
