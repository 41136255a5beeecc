/*
 * Builds a fixed set of Glide RequestOptions for the service module's images and registers them in
 * a key-to-options map inherited from RequestOptionsRegistry. Each option is created once in the
 * static initializer and shared by every instance. The constructor then puts each option under its
 * constant in the nested OPTION enum, whose values act as lookup keys through GlideOptionKey. Most
 * options differ only in their placeholder and error images. Some add a center crop with rounded
 * corners, an original-size override, a downsample strategy or full disk caching.
 */
package com.vivo.space.service.utils.imageloader;

import com.vivo.space.lib.R;
import androidx.preference.c_2;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import image.glide.DefaultRequestOptions;
import image.glide.RequestOptionsRegistry;
import app.image.GlideOptionKey;

public final class ServiceGlideOption extends RequestOptionsRegistry {
    /**
     * The options are built once in the static block below and shared by every ServiceGlideOption
     * instance, so a change to one affects every caller that looks it up.
     */
    private static final RequestOptions commodityImageOption;
    private static final RequestOptions ctsInfoImageOption;
    private static final RequestOptions peopleHeadOption;
    private static final RequestOptions showPictureOption;
    private static final RequestOptions showVideoOption;
    private static final RequestOptions showShareOption;
    private static final RequestOptions bannerWithLogoOption;
    private static final RequestOptions oneImageOption;
    private static final RequestOptions newProductOption;
    private static final RequestOptions bannerWithoutLoadingLogoOption;
    private static final RequestOptions imageOverlayOption;
    private static final RequestOptions manageAvatarOption;
    private static final RequestOptions recommendLightOption;
    private static final RequestOptions fiveDarkOption;
    private static final RequestOptions defaultNoBoyOption;
    private static final RequestOptions bannerDefaultNoBoyOption;
    private static final RequestOptions loadDefaultOption;

    static {
        // This option keeps the starting options from c_2.a() and adds nothing further.
        ctsInfoImageOption = (RequestOptions) c_2.a();
        // With no error image set, Glide also shows this placeholder when the load fails.
        commodityImageOption = ((RequestOptions) c_2.a()).placeholder(R.drawable.space_lib_image_common_holder_image_second);
        peopleHeadOption = ((RequestOptions) c_2.a())
                .placeholder(com.vivo.space.service.R.drawable.space_service_ctservice_icon_rebot)
                .error(com.vivo.space.service.R.drawable.space_service_ctservice_people_0);
        // This option starts from DefaultRequestOptions rather than c_2.a(). AT_LEAST lets Glide
        // decode the image down only while it stays at least as large as the target view in both
        // dimensions.
        showPictureOption = new DefaultRequestOptions()
                .downsample(DownsampleStrategy.AT_LEAST)
                .placeholder(com.vivo.space.service.R.drawable.space_service_ctservice_image_failed);
        // A color resource passed as the placeholder gives a solid black fill while the video
        // frame loads.
        showVideoOption = ((RequestOptions) c_2.a()).placeholder(R.color.black);
        showShareOption = ((RequestOptions) c_2.a()).placeholder(R.drawable.space_lib_service_picture_back);
        bannerWithLogoOption = ((RequestOptions) c_2.a()).placeholder(R.drawable.space_lib_flat_image_background);
        oneImageOption = ((RequestOptions) c_2.a())
                .placeholder(R.drawable.space_lib_image_common_holder_image_second)
                .transforms(new CenterCrop(), new RoundedCorners(18));
        newProductOption = ((RequestOptions) c_2.a())
                .placeholder(R.drawable.space_lib_flat_image_background)
                .transforms(new CenterCrop(), new RoundedCorners(18));
        // This option sets no placeholder, so the view shows nothing while loading and this
        // background only after a failure.
        bannerWithoutLoadingLogoOption = ((RequestOptions) c_2.a()).error(R.drawable.space_lib_flat_image_background);
        // Glide reads Integer.MIN_VALUE as Target.SIZE_ORIGINAL, so the image loads at its source
        // dimensions instead of the view's size.
        imageOverlayOption = ((RequestOptions) c_2.a()).override(Integer.MIN_VALUE, Integer.MIN_VALUE);
        manageAvatarOption = new DefaultRequestOptions()
                .centerCrop()
                .placeholder(com.vivo.space.service.R.drawable.space_service_not_login_avatar)
                .error(com.vivo.space.service.R.drawable.space_service_not_login_avatar)
                .transforms(new CenterCrop(), new RoundedCorners(1000));
        recommendLightOption = ((RequestOptions) c_2.a())
                .placeholder(R.drawable.space_lib_image_common_holder_image_second)
                .error(R.drawable.space_lib_image_common_holder_image_second)
                .transforms(new CenterCrop(), new RoundedCorners(18));
        // This option uses the dark variant of the common holder image for both loading and
        // failure.
        fiveDarkOption = ((RequestOptions) c_2.a())
                .placeholder(R.drawable.space_lib_image_common_holder_image_dark_second)
                .error(R.drawable.space_lib_image_common_holder_image_dark_second);
        defaultNoBoyOption = ((RequestOptions) c_2.a())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.space_lib_image_common_holder_image_second)
                .error(R.drawable.space_lib_image_common_holder_image_second)
                .transforms(new CenterCrop(), new RoundedCorners(18));
        bannerDefaultNoBoyOption = ((RequestOptions) c_2.a())
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(com.vivo.space.service.R.drawable.space_service_image_default_radius)
                .error(com.vivo.space.service.R.drawable.space_service_image_default_radius);
        loadDefaultOption = ((RequestOptions) c_2.a()).placeholder(R.color.space_lib_image_defaultColor).error(R.color.space_lib_image_defaultColor);

    }

    /**
     * Each of the 17 OPTION keys is put exactly once. A new constant needs a matching put here, or
     * it has no entry in this map.
     */
    public ServiceGlideOption() {
        super();

        // add options into map
        optionsByKey.put(OPTION.SERVICE_OPTIONS_CTS_INFO_IMAGE, ctsInfoImageOption);
        optionsByKey.put(OPTION.SERVICE_OPTION_CTS_COMMODITY_IMAGE, commodityImageOption);
        optionsByKey.put(OPTION.SERVICE_OPTION_CTS_PEOPLE_HEAD, peopleHeadOption);
        optionsByKey.put(OPTION.SERVICE_OPTIONS_CTS_SHOW_PICTURE, showPictureOption);
        optionsByKey.put(OPTION.SERVICE_OPTIONS_CTS_SHOW_VIDEO, showVideoOption);
        optionsByKey.put(OPTION.SERVICE_OPTION_CTS_SHOW_SHARE, showShareOption);
        optionsByKey.put(OPTION.SERVICE_OPTIONS_BANNER_WITH_LOGO, bannerWithLogoOption);
        optionsByKey.put(OPTION.SERVICE_OPTIONS_ONE_IMAGE, oneImageOption);
        optionsByKey.put(OPTION.SERVICE_OPTIONS_NEWPRODUCT, newProductOption);
        optionsByKey.put(OPTION.SERVICE_OPTIONS_BANNER_WITHOUT_LOADING_LOGO, bannerWithoutLoadingLogoOption);
        optionsByKey.put(OPTION.SERVICE_OPTIONS_IMAGE_OVERLAY, imageOverlayOption);
        optionsByKey.put(OPTION.SERVICE_OPTION_MANAGE_AVATAR, manageAvatarOption);
        optionsByKey.put(OPTION.SERVICE_OPTIONS_RECOMMEND_LIGHT, recommendLightOption);
        optionsByKey.put(OPTION.SERVICE_OPTIONS_FIVE_DARK, fiveDarkOption);
        optionsByKey.put(OPTION.SERVICE_OPTIONS_DEFAULT_NO_BOY, defaultNoBoyOption);
        optionsByKey.put(OPTION.SERVICE_OPTION_LOAD_DEFAULT, loadDefaultOption);
        optionsByKey.put(OPTION.SERVICE_OPTIONS_BANNER_DEFAULT_NO_BOY, bannerDefaultNoBoyOption);
    }

    /**
     * Implementing GlideOptionKey is what lets these constants be used as keys in optionsByKey.
     */
    public enum OPTION implements GlideOptionKey {
        /**
         * for showShareOption
         */
        SERVICE_OPTION_CTS_SHOW_SHARE,
        /**
         * for showVideoOption
         */
        SERVICE_OPTIONS_CTS_SHOW_VIDEO,
        /**
         * for showPictureOption
         */
        SERVICE_OPTIONS_CTS_SHOW_PICTURE,

        /**
         * for People Head Image
         */
        SERVICE_OPTION_CTS_PEOPLE_HEAD,

        /**
         * for Commodity Information Image
         */
        SERVICE_OPTION_CTS_COMMODITY_IMAGE,

        /**
         * for ctsInfoImageOption
         */
        SERVICE_OPTIONS_CTS_INFO_IMAGE,

        /**
         * for bannerWithLogoOption
         */
        SERVICE_OPTIONS_BANNER_WITH_LOGO,
        /**
         * for oneImageOption
         */
        SERVICE_OPTIONS_ONE_IMAGE,
        /**
         * for newProductOption
         */
        SERVICE_OPTIONS_NEWPRODUCT,
        /**
         * for bannerWithoutLoadingLogoOption
         */
        SERVICE_OPTIONS_BANNER_WITHOUT_LOADING_LOGO,
        /**
         * for imageOverlayOption
         */
        SERVICE_OPTIONS_IMAGE_OVERLAY,
        /**
         * for manageAvatarOption
         */
        SERVICE_OPTION_MANAGE_AVATAR,
        /**
         * for recommendLightOption
         */
        SERVICE_OPTIONS_RECOMMEND_LIGHT,
        /**
         * for fiveDarkOption
         */
        SERVICE_OPTIONS_FIVE_DARK,
        /**
         * for defaultNoBoyOption
         */
        SERVICE_OPTIONS_DEFAULT_NO_BOY,
        /**
         * for bannerDefaultNoBoyOption
         */
        SERVICE_OPTIONS_BANNER_DEFAULT_NO_BOY,
        /**
         * for loadDefaultOption
         */
        SERVICE_OPTION_LOAD_DEFAULT,
    }
}
