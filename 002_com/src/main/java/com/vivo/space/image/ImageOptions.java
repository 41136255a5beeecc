package com.vivo.space.image;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.vivo.space.R;

/**
 * The display options that the list and detail views hand to the image loader, one per kind of
 * image: a placeholder while loading and on failure, memory and disk caches.
 */
public final class ImageOptions {

    private ImageOptions() {
    }

    private static DisplayImageOptions build(int placeholder, boolean cacheOnDisk) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(cacheOnDisk)
                .considerExifParams(true)
                .build();
    }

    private static final int AVATAR_IMAGE = R.drawable.space_forum_default_avatar;
    private static final int PICTURE_IMAGE = R.drawable.space_lib_picture_loading;
    private static final int ICON_IMAGE = R.drawable.space_ui_common_icon_default_bg;

    /** Pictures with no kind of their own. */
    public static final DisplayImageOptions DEFAULT_OPTIONS = build(PICTURE_IMAGE, true);
    public static final DisplayImageOptions displayOptions = DEFAULT_OPTIONS;
    /** Re-fetched from the network on every show: images that change under the same URL. */
    public static final DisplayImageOptions updateOptions = new DisplayImageOptions.Builder()
            .cloneFrom(DEFAULT_OPTIONS).cacheOnDisk(false).resetViewBeforeLoading(false).build();

    public static final DisplayImageOptions AVATAR = build(AVATAR_IMAGE, true);
    public static final DisplayImageOptions AVATAR_OPTIONS = AVATAR;
    public static final DisplayImageOptions USER_AVATAR = AVATAR;
    public static final DisplayImageOptions BLOG_AVATAR = AVATAR;
    public static final DisplayImageOptions AUTHOR_AVATAR = AVATAR;
    public static final DisplayImageOptions FRIEND_AVATAR = AVATAR;
    public static final DisplayImageOptions AVATAR_SMALL = AVATAR;
    public static final DisplayImageOptions AVATAR_BIG = AVATAR;
    public static final DisplayImageOptions SERVICE_AVATAR_OPTIONS = AVATAR;
    /** The user's own avatar after a change: not read from or kept in the caches. */
    public static final DisplayImageOptions AVATAR_NO_CACHE = new DisplayImageOptions.Builder()
            .cloneFrom(AVATAR).cacheInMemory(false).cacheOnDisk(false).build();
    public static final DisplayImageOptions AVATAR_REFRESH = AVATAR_NO_CACHE;

    public static final DisplayImageOptions GOODS_OPTIONS = build(R.drawable.shop_part_loading_img, true);
    public static final DisplayImageOptions COMMODITY_OPTIONS = GOODS_OPTIONS;
    public static final DisplayImageOptions PRODUCT_IMAGE_OPTIONS = build(R.drawable.shop_phone_loading_img, true);
    public static final DisplayImageOptions PRODUCT_SMALL = PRODUCT_IMAGE_OPTIONS;
    public static final DisplayImageOptions PRODUCT_LARGE = build(R.drawable.shop_recommend_loading_img, true);
    public static final DisplayImageOptions PHONE_ICON = PRODUCT_IMAGE_OPTIONS;

    public static final DisplayImageOptions SERVICE_ICON = build(ICON_IMAGE, true);
    public static final DisplayImageOptions LABEL_ICON_OPTIONS = SERVICE_ICON;
    public static final DisplayImageOptions BOARD_ICON = SERVICE_ICON;

    public static final DisplayImageOptions PICTURE_OPTIONS = build(R.drawable.space_forum_default_large_pic_rect, true);
    public static final DisplayImageOptions TOPIC_PICTURE = PICTURE_OPTIONS;
    public static final DisplayImageOptions TOPIC_COVER = PICTURE_OPTIONS;
    public static final DisplayImageOptions BANNER_OPTIONS = PICTURE_OPTIONS;
    public static final DisplayImageOptions ACTIVITY_CARD = PICTURE_OPTIONS;
    public static final DisplayImageOptions FAQ_IMAGE_OPTIONS = DEFAULT_OPTIONS;
    public static final DisplayImageOptions CHAT_PICTURE_OPTIONS = DEFAULT_OPTIONS;
    public static final DisplayImageOptions VIDEO_THUMBNAIL_OPTIONS = DEFAULT_OPTIONS;

    /** Local files the user picked: shown as they are, never cached on disk. */
    public static final DisplayImageOptions INPUT_IMAGE_OPTIONS = build(PICTURE_IMAGE, false);
    public static final DisplayImageOptions MEDIA_PREVIEW_OPTIONS = INPUT_IMAGE_OPTIONS;
}
