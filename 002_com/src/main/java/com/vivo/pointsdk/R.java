package com.vivo.pointsdk;

public final class R {

    public static final class color {
        public static final int pointsdk_color_snackbarStroke = 0x7f060d7f;
    }

    public static final class dimen {
        public static final int pointsdk_margin_bottom_plus_points = 0x7f0717cc;
        public static final int pointsdk_margin_bottom_snackbar = 0x7f0717cd;
        public static final int pointsdk_margin_left_anim_to_barview = 0x7f0717ce;
        public static final int pointsdk_radius_button = 0x7f0717cf;
        public static final int pointsdk_radius_toast = 0x7f0717d0;
        public static final int pointsdk_radius_toast_shop = 0x7f0717d1;
        public static final int pointsdk_snackbar_height = 0x7f0717d2;
    }

    public static final class drawable {
        public static final int pointsdk_coin = 0x7f08155f;
        public static final int pointsdk_cross = 0x7f081560;
    }

    public static final class id {
        public static final int anim_content = 0x7f0915a1;
        public static final int btn_popwin_cross = 0x7f0915a2;
        public static final int iv_box = 0x7f0915a3;
        public static final int iv_popwin_action_btn_anim = 0x7f0915a4;
        public static final int iv_popwin_icon = 0x7f0915a5;
        public static final int iv_toast_icon = 0x7f0915a6;
        public static final int rl_popwin_view = 0x7f0915a7;
        public static final int rl_toast_view = 0x7f0915a8;
        public static final int tv_plus_points = 0x7f0915a9;
        public static final int tv_popwin_action_btn = 0x7f0915aa;
        public static final int tv_popwin_msg = 0x7f0915ab;
        public static final int tv_toast_msg = 0x7f0915ac;
        public static final int v_popwin_action_area = 0x7f0915ad;
        public static final int wv_popwin = 0x7f0915ae;
    }

    public static final class layout {
        public static final int pointsdk_coin_anim_layout = 0x7f0c0501;
        public static final int pointsdk_popwin_layout = 0x7f0c0502;
        public static final int pointsdk_popwin_webview_layout = 0x7f0c0503;
        public static final int pointsdk_toast_no_icon_layout = 0x7f0c0504;
        public static final int pointsdk_toast_with_icon_layout = 0x7f0c0505;
    }

    public static final class string {
        public static final int pointsdk_default_account_exception_msg = 0x7f11153f;
        public static final int pointsdk_default_collect_points_button = 0x7f111540;
        public static final int pointsdk_default_receive_exception_msg = 0x7f111541;
        public static final int pointsdk_default_user_token_expired_msg = 0x7f111542;
    }

    public static final class style {
        public static final int pointsdk_PointAniWin = 0x7f120737;
        public static final int pointsdk_PointPopWin = 0x7f120738;
    }
}
