package com.vivo.space.live.view;

public final class R {

    public static final class dimen {
        public static final int dp12 = 0x7f0701f7;
        public static final int dp16 = 0x7f07022c;
        public static final int dp38 = 0x7f070346;
        public static final int dp40d5 = 0x7f0718e5;
        public static final int dp48 = 0x7f070384;
        public static final int dp9 = 0x7f0703f0;
        public static final int dp97d5 = 0x7f0718e6;
    }

    public static final class drawable {
        public static final int space_live_room_bottom_kf = 0x7f081824;
        public static final int space_live_room_cover_image_place_holder = 0x7f081825;
    }
}
