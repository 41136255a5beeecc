package com.vivo.space.imagepicker.picker;

public final class R {

    /**
     * Int resource IDs for the image picker's animations.
     */
    public static final class anim {
        public static final int push_down_in_no_alpha = 2130772105;
        public static final int push_down_out_no_alpha = 2130772106;

        /**
         * Private constructor, because the class only holds constants.
         */
        private anim() {
        }
    }

    /**
     * Int resource IDs for the image picker's colors.
     */
    public static final class color {
        public static final int color_ff333333 = 2131100339;
        public static final int color_ff474747 = 2131100343;
        public static final int image_pick_details_text = 2131100588;
        public static final int vivospace_vigour_checkbox_color = 2131102803;

        private color() {
        }
    }

    /**
     * Int resource IDs for the image picker's drawables. Many come in pairs with a _night or _dark
     * suffix. The iqoo_ entries repeat the confirm button and thumb background set under a second
     * name.
     */
    public static final class drawable {
        public static final int activity_preview_image_bg = 2131232731;
        public static final int btn_check_light = 2131232741;
        public static final int btn_check_light_anim_off = 2131232742;
        public static final int btn_check_light_anim_on = 2131232743;
        public static final int btn_check_off_normal_light = 2131232744;
        public static final int btn_check_on_normal_light = 2131232745;
        public static final int confirm_btn_bg = 2131232760;
        public static final int confirm_btn_bg_night = 2131232761;
        public static final int confirm_btn_disable_bg = 2131232762;
        public static final int fragment_thumb_image_bg = 2131232814;
        public static final int fragment_thumb_image_bg_night = 2131232815;
        public static final int image_picker_album_select_coll_icon = 2131232860;
        public static final int image_picker_album_select_coll_icon_dark = 2131232861;
        public static final int image_picker_album_select_icon = 2131232862;
        public static final int image_picker_album_select_icon_dark = 2131232863;
        public static final int image_picker_bg_share_handle_bg = 2131232864;
        public static final int image_picker_image_live_fore_bg = 2131232865;
        public static final int image_picker_live_photo_icon = 2131232866;
        public static final int image_picker_partial_view_bg = 2131232867;
        public static final int image_picker_preview_live_photo_close_icon = 2131232868;
        public static final int image_picker_preview_live_photo_icon = 2131232869;
        public static final int image_picker_preview_live_photo_turn_on_bg = 2131232870;
        public static final int image_picker_preview_live_photo_volume_icon = 2131232871;
        public static final int image_picker_preview_live_photo_volume_open_icon = 2131232872;
        public static final int iqoo_confirm_btn_bg = 2131232875;
        public static final int iqoo_confirm_btn_bg_night = 2131232876;
        public static final int iqoo_confirm_btn_disable_bg = 2131232877;
        public static final int iqoo_fragment_thumb_image_bg = 2131232878;
        public static final int iqoo_fragment_thumb_image_bg_night = 2131232879;
        public static final int left_button_icon = 2131232880;
        public static final int left_button_icon_night = 2131232881;
        public static final int orgin_select = 2131233004;
        public static final int orgin_unselect = 2131233005;
        public static final int rv_album_list_divider = 2131233295;
        public static final int take_photo_icon = 2131235408;
        public static final int take_photo_icon_night = 2131235409;
        public static final int take_video_icon = 2131235410;
        public static final int take_video_icon_night = 2131235411;
        public static final int video_icon = 2131235433;
        public static final int video_icon_back = 2131235434;

        /**
         * Private constructor, because the class only holds constants.
         */
        private drawable() {
        }
    }

    /**
     * View IDs the image picker uses to find views in its layouts. They are plain ints, so passing one
     * where a different resource type is expected still compiles.
     */
    public static final class id {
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
        private id() {
        }
    }

    /**
     * Int resource IDs for the image picker's layouts, one per screen, fragment or list item.
     */
    public static final class layout {
        public static final int activity_image_preview = 2131492909;
        public static final int activity_vivo_image_picker = 2131492911;
        public static final int album_list_item = 2131492912;
        public static final int fragment_album = 2131492934;
        public static final int fragment_image_detail_thumb_holder = 2131492935;
        public static final int fragment_image_preview = 2131492936;
        public static final int fragment_media_list = 2131492937;
        public static final int fragment_vivo_image_picker = 2131492939;
        public static final int image_picker_preview_live_photo_cover_layout = 2131492945;
        public static final int media_item = 2131492975;
        public static final int photo_item = 2131493113;
        public static final int video_capture_item = 2131493981;
        public static final int video_item = 2131493984;

        private layout() {
        }
    }

    /**
     * String resource IDs for the image picker. They cover counts, limit warnings, size units (byte,
     * KB, MB), live photo labels and content descriptions. Entries with space_forum_ and space_lib_
     * prefixes sit here alongside the picker's own names. The un_support and un_supports names are
     * separate entries, so each has its own ID.
     */
    public static final class string {
        public static final int image_pick_album_count = 2131820959;
        public static final int image_pick_album_permissions_hint = 2131820960;
        public static final int image_pick_album_permissions_jump = 2131820961;
        public static final int image_pick_album_video_count = 2131820962;
        public static final int image_pick_all_media = 2131820963;
        public static final int image_pick_count_title = 2131820964;
        public static final int image_pick_image_type_personal_un_support = 2131820965;
        public static final int image_pick_image_type_personal_un_supports = 2131820966;
        public static final int image_pick_image_type_un_support = 2131820967;
        public static final int image_pick_image_type_un_supports = 2131820968;
        public static final int image_pick_one_image_over_limit = 2131820969;
        public static final int image_pick_one_video_low_limit = 2131820970;
        public static final int image_pick_one_video_max_min_limit = 2131820971;
        public static final int image_pick_one_video_max_seconds_limit = 2131820972;
        public static final int image_pick_one_video_over_limit = 2131820973;
        public static final int image_pick_origin_pic = 2131820974;
        public static final int image_pick_origin_size = 2131820975;
        public static final int image_pick_partial_tips = 2131820976;
        public static final int image_pick_partial_tips_add_more = 2131820977;
        public static final int image_pick_preview_with_count = 2131820978;
        public static final int image_pick_select = 2131820979;
        public static final int image_pick_select_image = 2131820980;
        public static final int image_pick_selection_pic_over_limit = 2131820981;
        public static final int image_pick_selection_single_over_limit = 2131820982;
        public static final int image_pick_selection_video_over_limit = 2131820983;
        public static final int image_pick_size_byte = 2131820984;
        public static final int image_pick_size_kb = 2131820985;
        public static final int image_pick_size_mb = 2131820986;
        public static final int image_pick_upload_by_free = 2131820987;
        public static final int image_pick_video_type_un_support = 2131820988;
        public static final int image_picker_img_content_description = 2131820989;
        public static final int image_picker_live_photo_lable_close = 2131820990;
        public static final int image_picker_live_photo_title = 2131820991;
        public static final int image_picker_video_content_description = 2131820992;
        public static final int space_forum_origin_checked = 2131822692;
        public static final int space_forum_origin_unchecked = 2131822693;
        public static final int space_forum_select_checked = 2131822989;
        public static final int space_forum_select_unchecked = 2131823001;
        public static final int space_lib_imagedetail_formatDescStr = 2131823819;
        public static final int space_lib_media = 2131823878;
        public static final int space_lib_origin = 2131823943;
        public static final int space_lib_photograph = 2131823987;
        public static final int space_lib_select_icon = 2131824046;
        public static final int space_lib_take_video = 2131824134;
        public static final int space_lib_video = 2131824168;

        /**
         * Private constructor, because the class only holds constants.
         */
        private string() {
        }
    }

    /**
     * Int resource ID for the image picker's XML resource.
     */
    public static final class xml {
        public static final int image_paths_public = 2132017154;

        private xml() {
        }
    }
}
