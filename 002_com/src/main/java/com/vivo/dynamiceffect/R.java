package com.vivo.dynamiceffect;

public final class R {

    public static final class id {
        public static final int video_view = 0x7f09150a;
    }

    public static final class layout {
        public static final int view_video_gift = 0x7f0c04f0;
    }
}
