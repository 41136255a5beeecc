package com.tencent.cloud.huiyansdkface.facelivesdk;

public final class R {

    public static final class color {
        public static final int wbcf_black_text = 0x7f060ca5;
        public static final int wbcf_custom_border = 0x7f060ca6;
        public static final int wbcf_custom_border_error = 0x7f060ca7;
        public static final int wbcf_custom_tips_text = 0x7f060ca8;
        public static final int wbcf_custom_tips_text_error = 0x7f060ca9;
        public static final int wbcf_guide_text_black = 0x7f060caa;
        public static final int wbcf_red = 0x7f060cab;
        public static final int wbcf_red_white = 0x7f060cac;
        public static final int wbcf_sdk_base_blue = 0x7f060cad;
        public static final int wbcf_translucent_background = 0x7f060cae;
        public static final int wbcf_white = 0x7f060caf;
    }

    public static final class drawable {
        public static final int wbcf_customer_long_tip_bg = 0x7f0814d7;
    }

    public static final class raw {
        public static final int wbcf_blinking = 0x7f100048;
        public static final int wbcf_open_mouth = 0x7f100049;
        public static final int wbcf_shake_head = 0x7f10004a;
    }
}
