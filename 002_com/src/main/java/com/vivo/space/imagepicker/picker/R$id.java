package com.vivo.space.imagepicker.picker;

/**
 * View IDs the image picker uses to find views in its layouts. They are plain ints, so passing one
 * where a different resource type is expected still compiles.
 */
public final class R$id {
    public static final int action_bar_grp = 2131296375;
    public static final int album_img = 2131296508;
    public static final int back_btn = 2131296628;
    public static final int bg = 2131296739;
    public static final int cancel = 2131296892;
    public static final int container = 2131297198;
    public static final int count_tv = 2131297255;
    public static final int cover_img = 2131297269;
    public static final int duration = 2131297523;
    public static final int first_pics_text = 2131297716;
    public static final int handle = 2131297916;
    public static final int image = 2131298044;
    public static final int imageView = 2131298045;
    public static final int label = 2131298251;
    public static final int line = 2131298436;
    public static final int live_icon = 2131298495;
    public static final int live_icon_layout = 2131298496;
    public static final int live_icon_title = 2131298497;
    public static final int load_view = 2131298565;
    public static final int media_container = 2131298741;
    public static final int media_refresh_layout = 2131298743;
    public static final int media_small_rv = 2131298744;
    public static final int name_tv = 2131298883;
    public static final int off = 2131299034;
    public static final int ok = 2131299054;
    public static final int on = 2131299059;
    public static final int origin = 2131299095;
    public static final int origin_cb = 2131299096;
    public static final int origin_layout = 2131299097;
    public static final int origin_size = 2131299099;
    public static final int partial_add_more_tv = 2131299211;
    public static final int partial_tips_tv = 2131299212;
    public static final int partial_view = 2131299213;
    public static final int partial_view_bg = 2131299214;
    public static final int player = 2131299317;
    public static final int preview = 2131299378;
    public static final int root_layout = 2131299817;
    public static final int root_rl = 2131299818;
    public static final int root_view = 2131299820;
    public static final int rv = 2131299830;
    public static final int select = 2131299991;
    public static final int select_bg = 2131299992;
    public static final int select_icon = 2131300006;
    public static final int select_img = 2131300008;
    public static final int select_layout = 2131300009;
    public static final int selected_cb = 2131300020;
    public static final int shadow_cover = 2131300107;
    public static final int spaceConstraintLayout = 2131300267;
    public static final int status_bar = 2131300388;
    public static final int thumb_image = 2131300636;
    public static final int title = 2131300667;
    public static final int title_bar = 2131300676;
    public static final int title_bar_bg = 2131300677;
    public static final int title_bg = 2131300680;
    public static final int title_grp = 2131300688;
    public static final int top_divider_line = 2131300732;
    public static final int tv_video_flag = 2131301017;
    public static final int video = 2131301135;
    public static final int viewpager2 = 2131301217;
    public static final int volume_img = 2131301342;

    /**
     * Private constructor, because the class only holds constants.
     */
    private R$id() {
    }
}
