package com.quanotor.pay;

public final class R {

    public static final class id {
        public static final int progressbar_internal = 0x7f09150e;
        public static final int title_back = 0x7f09150f;
        public static final int top = 0x7f091174;
        public static final int web_show = 0x7f091510;
    }

    public static final class layout {
        public static final int activity_author = 0x7f0c04d6;
        public static final int activity_brower = 0x7f0c04d7;
    }
}
