package com.vivo.space.imagepicker.picker;

/**
 * String resource IDs for the image picker. They cover counts, limit warnings, size units (byte,
 * KB, MB), live photo labels and content descriptions. Entries with space_forum_ and space_lib_
 * prefixes sit here alongside the picker's own names. The un_support and un_supports names are
 * separate entries, so each has its own ID.
 */
public final class R$string {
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
    private R$string() {
    }
}
