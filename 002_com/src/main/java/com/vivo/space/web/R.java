package com.vivo.space.web;

public final class R {

    public static final class color {
        public static final int white = 0x7f060c8b;
    }

    public static final class drawable {
        public static final int space_forum_share_item_forum = 0x7f08189c;
    }

    public static final class id {
        public static final int rebound_layout = 0x7f0918df;
        public static final int toolbar = 0x7f091173;
        public static final int view_root = 0x7f091eac;
        public static final int web_compliance = 0x7f091ead;
        public static final int web_content = 0x7f091eae;
        public static final int web_fragment = 0x7f091eaf;
    }

    public static final class layout {
        public static final int space_lib_activity_web = 0x7f0c06dc;
        public static final int space_web_compliance_activity = 0x7f0c06dd;
    }

    public static final class string {
        public static final int pt_logout_confirm = 0x7f11193e;
        public static final int pt_logout_confirm_message = 0x7f11193f;
        public static final int space_forum_share_2_circle = 0x7f111940;
        public static final int space_lib_dialog_cancel = 0x7f111941;
    }
}
