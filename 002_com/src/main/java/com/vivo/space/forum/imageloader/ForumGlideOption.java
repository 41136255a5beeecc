/*
 * Builds a fixed set of Glide RequestOptions for forum images and registers each one under a key
 * from the nested OPTION enum. The static block runs once, when the class loads, so every instance
 * shares the same option objects. The constructor then puts each of them into the inherited
 * optionsByKey map. Most options start from c_2.a() cast to RequestOptions, and a few start from a
 * new DefaultRequestOptions. Each option then gets its own placeholder, error drawable, crop,
 * corner radius or cache settings.
 */
package com.vivo.space.forum.imageloader;

import androidx.preference.c_2;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import app.image.GlideOptionKey;
import image.glide.DefaultRequestOptions;
import image.glide.RequestOptionsRegistry;

public final class ForumGlideOption extends RequestOptionsRegistry {

    /**
     * Each constant here has exactly one matching put in the constructor, so a new constant needs
     * its own put there to be registered.
     */
    public enum OPTION implements GlideOptionKey {
        FORUM_OPTION_PERSONAL_EDIT_AVATAR,
        FORUM_OPTION_PERSONAL_EDIT_AVATAR_REFRESH,
        FORUM_OPTIONS_FORUM_RECOMMEND_BOARD,
        FORUM_OPTIONS_FORUM_RECOMMON_BANNER_WITH_LOGO,
        FORUM_OPTIONS_ACTIVITY_BANNER,
        FORUM_OPTIONS_WELFARE_BANNER,
        FORUM_OPTIONS_PHOTO_IMAGE,
        FORUM_OPTIONS_FORUM_ICON_WHITE_BG,
        FORUM_OPTIONS_BANNER_WITHOUT_LOADING_LOGO,
        FORUM_OPTIONS_USER_IMAGE,
        FORUM_OPTIONS_BOARD_LIST_IMAGE,
        FORUM_OPTIONS_VPICK_IMAGEVIEW,
        FORUM_OPTIONS_RECOMMEND_BANNER,
        FORUM_OPTIONS_ORIGINAL_PIC_LOADING,
        FORUM_OPTIONS_PIC_LOADING,
        FORUM_OPTIONS_PINGPAI_NO_CON,
        FORUM_ZONE_HEADER
    }

    /**
     * Circular avatar for the editing screen, using the logged-in avatar drawable as both
     * placeholder and error image.
     */
    private static final RequestOptions avatarEditOption;

    /**
     * Unlike avatarEditOption, this sets no placeholder and uses the logged-out avatar drawable
     * only as the error image.
     */
    private static final RequestOptions avatarRefreshOption;

    /**
     * 推荐界面的板块图标
     */
    private static final RequestOptions recommendBoardOption;

    private static final RequestOptions bannerWithLogoOption;

    /**
     * 活动banner
     */
    private static final RequestOptions activityBannerOption;

    /**
     * 福利banner
     */
    private static final RequestOptions welfareBannerOption;

    private static final RequestOptions photoImageOption;

    /**
     * 版块图标，白色背景
     */
    private static final RequestOptions forumIconWhiteBgOption;

    /**
     * banner，no loading
     */
    private static final RequestOptions bannerWithoutLoadingOption;

    /**
     * 用户头像
     */
    private static final RequestOptions userImageOption;

    /**
     * 版块列表小图
     */
    private static final RequestOptions boardListImageOption;

    /**
     * vpick图片
     */
    private static final RequestOptions vpickImageOption;

    /**
     * 推荐banner
     */
    private static final RequestOptions recommendBannerOption;

    /**
     * 原图图片
     */
    private static final RequestOptions originalPicLoadingOption;

    private static final RequestOptions picLoadingOption;

    private static final RequestOptions pingpaiNoConOption;

    /**
     * 专区头部图片
     */
    private static final RequestOptions zoneHeaderOption;

    static {
        // defaultAvatar and defaultImage are reassigned as the block goes on, and each option
        // takes whichever drawable the variable holds when that option is built, so moving a block
        // changes which placeholder it gets.
        int defaultAvatar = com.vivo.space.lib.R.drawable.space_lib_manage_avatar_login;
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image. A
        // 1000 px radius is far more than half the side of an avatar-sized crop, so a square
        // target comes out fully round.
        avatarEditOption = ((RequestOptions) c_2.a())
                .placeholder(defaultAvatar)
                .error(defaultAvatar)
                .transforms(new CenterCrop(), new RoundedCorners(1000));
        defaultAvatar = com.vivo.space.lib.R.drawable.space_lib_manage_avatar_logout;
        avatarRefreshOption = ((RequestOptions) c_2.a()).error(defaultAvatar)
                .transforms(new CenterCrop(), new RoundedCorners(1000));

        int defaultImage = com.vivo.space.lib.R.drawable.space_lib_image_common_holder_image_second;
        recommendBoardOption = ((RequestOptions) c_2.a())
                .placeholder(defaultImage)
                .error(defaultImage)
                .transforms(new CenterCrop(), new RoundedCorners(5));

        defaultImage = com.vivo.space.lib.R.drawable.space_lib_flat_image_background;
        // Starts from DefaultRequestOptions rather than c_2.a(). dontAnimate drops Glide's
        // transition, so the loaded image replaces the placeholder at once.
        bannerWithLogoOption = new DefaultRequestOptions()
                .dontAnimate()
                .placeholder(defaultImage);

        // defaultImage is not reassigned before this line, so the activity banner and the welfare
        // banner below reuse the flat background placeholder from the logo banner. Only the
        // activity banner adds 18 px corners.
        activityBannerOption = ((RequestOptions) c_2.a())
                .placeholder(defaultImage)
                .transforms(new CenterCrop(), new RoundedCorners(18));

        welfareBannerOption = ((RequestOptions) c_2.a())
                .placeholder(defaultImage);

        defaultImage = com.vivo.space.lib.R.drawable.space_lib_image_default_gray;
        photoImageOption = ((RequestOptions) c_2.a())
                .placeholder(defaultImage)
                .error(defaultImage);

        defaultImage = com.vivo.space.lib.R.drawable.space_lib_image_common_holder_image_second;
        // Same placeholder, error and 5 px crop as recommendBoardOption.
        // DiskCacheStrategy.RESOURCE keeps only the transformed result on disk, so later loads
        // skip the crop and rounding.
        forumIconWhiteBgOption = ((RequestOptions) c_2.a())
                .placeholder(defaultImage)
                .error(defaultImage)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transforms(new CenterCrop(), new RoundedCorners(5));

        defaultImage = com.vivo.space.lib.R.drawable.space_lib_flat_image_background;
        // Error drawable only, with no placeholder, so nothing loading-related is shown while the
        // request runs.
        bannerWithoutLoadingOption = ((RequestOptions) c_2.a())
                .error(defaultImage);

        defaultImage = com.vivo.space.lib.R.drawable.space_lib_image_avatar_default;
        userImageOption = ((RequestOptions) c_2.a())
                .placeholder(defaultImage)
                .error(defaultImage)
                .transforms(new CenterCrop(), new RoundedCorners(100));

        defaultImage = com.vivo.space.lib.R.drawable.space_lib_image_common_holder_image_second;
        boardListImageOption = ((RequestOptions) c_2.a())
                .placeholder(defaultImage)
                .error(defaultImage)
                .transforms(new CenterCrop(), new RoundedCorners(3));
        
        // No placeholder or error is set, so the current value of defaultImage has no effect on
        // this option.
        vpickImageOption = ((RequestOptions) c_2.a())
                .transforms(new CenterCrop(), new RoundedCorners(18));

        defaultImage = com.vivo.space.lib.R.drawable.space_lib_image_common_holder_image_second;
        recommendBannerOption = ((RequestOptions) c_2.a())
                .placeholder(defaultImage)
                .error(defaultImage);

        defaultImage = com.vivo.space.lib.R.drawable.space_lib_flat_middle_image_background;
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the image is decoded at its source
        // dimensions instead of the view size. fitCenter keeps the aspect ratio.
        originalPicLoadingOption = new DefaultRequestOptions()
                .fitCenter()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .placeholder(defaultImage);

        // Same as originalPicLoadingOption but without the override, so Glide sizes the decode to
        // the target view.
        picLoadingOption = new DefaultRequestOptions()
                .fitCenter()
                .placeholder(defaultImage);

        // Reuses the flat middle background assigned before originalPicLoadingOption as its
        // placeholder.
        pingpaiNoConOption = ((RequestOptions) c_2.a())
                .placeholder(defaultImage);

        defaultImage = com.vivo.space.forum.R.drawable.space_forum_header_placeholder;
        zoneHeaderOption = ((RequestOptions) c_2.a())
                .placeholder(defaultImage)
                .error(defaultImage);
    }

    /**
     * Each instance fills its own map, but every value put here is one of the shared static
     * options.
     */
    public ForumGlideOption() {
        optionsByKey.put(OPTION.FORUM_OPTION_PERSONAL_EDIT_AVATAR, avatarEditOption);
        optionsByKey.put(OPTION.FORUM_OPTION_PERSONAL_EDIT_AVATAR_REFRESH, avatarRefreshOption);
        optionsByKey.put(OPTION.FORUM_OPTIONS_FORUM_RECOMMEND_BOARD, recommendBoardOption);
        optionsByKey.put(OPTION.FORUM_OPTIONS_FORUM_RECOMMON_BANNER_WITH_LOGO, bannerWithLogoOption);
        optionsByKey.put(OPTION.FORUM_OPTIONS_ACTIVITY_BANNER, activityBannerOption);
        optionsByKey.put(OPTION.FORUM_OPTIONS_WELFARE_BANNER, welfareBannerOption);
        optionsByKey.put(OPTION.FORUM_OPTIONS_PHOTO_IMAGE, photoImageOption);
        optionsByKey.put(OPTION.FORUM_OPTIONS_FORUM_ICON_WHITE_BG, forumIconWhiteBgOption);
        optionsByKey.put(OPTION.FORUM_OPTIONS_BANNER_WITHOUT_LOADING_LOGO, bannerWithoutLoadingOption);
        optionsByKey.put(OPTION.FORUM_OPTIONS_USER_IMAGE, userImageOption);
        optionsByKey.put(OPTION.FORUM_OPTIONS_BOARD_LIST_IMAGE, boardListImageOption);
        optionsByKey.put(OPTION.FORUM_OPTIONS_VPICK_IMAGEVIEW, vpickImageOption);
        optionsByKey.put(OPTION.FORUM_OPTIONS_RECOMMEND_BANNER, recommendBannerOption);
        optionsByKey.put(OPTION.FORUM_OPTIONS_ORIGINAL_PIC_LOADING, originalPicLoadingOption);
        optionsByKey.put(OPTION.FORUM_OPTIONS_PIC_LOADING, picLoadingOption);
        optionsByKey.put(OPTION.FORUM_OPTIONS_PINGPAI_NO_CON, pingpaiNoConOption);
        optionsByKey.put(OPTION.FORUM_ZONE_HEADER, zoneHeaderOption);
    }
}
