package com.vivo.space.outpush;

public final class R {

    /**
     * Integer identifiers for color resources. The private constructor blocks instances.
     */
    public static final class color {
        public static final int black = 2131099743;
        public static final int purple_200 = 2131101833;
        public static final int purple_500 = 2131101834;
        public static final int purple_700 = 2131101835;
        public static final int teal_200 = 2131102389;
        public static final int teal_700 = 2131102390;
        public static final int white = 2131102859;
        private color() {}
    }

    /**
     * Integer identifiers for drawable resources. Not instantiable.
     */
    public static final class drawable {
        public static final int ic_launcher_background = 2131232848;
        public static final int ic_launcher_foreground = 2131232849;
        private drawable() {}
    }

    /**
     * Integer identifiers for mipmap resources. Not instantiable.
     */
    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_round = 2131623937;
        private mipmap() {}
    }

    /**
     * Integer identifiers for string resources, one per text key. These constants must keep their
     * values, because resources are looked up by these ints at runtime.
     */
    public static final class string {
        public static final int AutoInitDisabled = 2131820544;
        public static final int AutoInitEnabled = 2131820545;
        public static final int add_subscribe_topic = 2131820712;
        public static final int add_topic = 2131820713;
        public static final int app_name = 2131820721;
        public static final int cancel = 2131820773;
        public static final int confirm = 2131820804;
        public static final int deep2_link = 2131820819;
        public static final int deep_link = 2131820820;
        public static final int deleteToken = 2131820825;
        public static final int delete_aaid = 2131820826;
        public static final int delete_subscribe_topic = 2131820829;
        public static final int delete_topic = 2131820830;
        public static final int generate_intent = 2131820905;
        public static final int getToken = 2131820906;
        public static final int get_aaid = 2131820907;
        public static final int isAutoInitEnabled = 2131821003;
        public static final int open_page_by_action = 2131821322;
        public static final int send_msg = 2131821561;
        public static final int set_push_enable = 2131821573;
        public static final int set_push_unable = 2131821574;
        /**
         * Only static constants live here, so the class is never instantiated.
         */
        private string() {}
    }

    /**
     * Integer identifier for the module theme. Not instantiable.
     */
    public static final class style {
        public static final int Theme_Android_packages_apps_vivospace = 2131886750;
        private style() {}
    }
}
