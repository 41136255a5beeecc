package app.live;

public final class R {

    public static final class dimen {
        public static final int x234 = 0x7f0715fc;
    }

    public static final class drawable {
        public static final int space_forum_user_tag_authentic_icon = 0x7f0814c4;
        public static final int space_forum_user_tag_understand_icon = 0x7f0814c5;
    }

    public static final class string {
        public static final int vivospace_live_offline_countdown = 0x7f1114a8;
    }
}
