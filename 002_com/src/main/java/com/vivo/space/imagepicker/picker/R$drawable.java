package com.vivo.space.imagepicker.picker;

/**
 * Int resource IDs for the image picker's drawables. Many come in pairs with a _night or _dark
 * suffix. The iqoo_ entries repeat the confirm button and thumb background set under a second
 * name.
 */
public final class R$drawable {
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
    private R$drawable() {
    }
}
