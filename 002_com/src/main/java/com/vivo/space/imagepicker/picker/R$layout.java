package com.vivo.space.imagepicker.picker;

/**
 * Int resource IDs for the image picker's layouts, one per screen, fragment or list item.
 */
public final class R$layout {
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

    private R$layout() {
    }
}
