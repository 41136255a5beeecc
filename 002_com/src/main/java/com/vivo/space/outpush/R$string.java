package com.vivo.space.outpush;

/**
 * Integer identifiers for string resources, one per text key. These constants must keep their
 * values, because resources are looked up by these ints at runtime.
 */
public final class R$string {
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
    private R$string() {}
}
