/*
 * Builds eleven Glide RequestOptions once, in the static initializer, and registers each under its
 * OPTION key in the inherited optionsByKey map each time an instance is constructed. Because the
 * options are static, every instance maps its keys to the same shared objects. Most options start
 * from c_2.a() and add a placeholder, error image, disk cache strategy or transformation; others
 * start from DefaultRequestOptions or a plain RequestOptions.
 */
package com.vivo.space.shop.imageloader;

import androidx.preference.c_2;

import app.image.GlideOptionKey;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.vivo.space.lib.R;

import image.glide.DefaultRequestOptions;
import image.glide.RequestOptionsRegistry;

public final class ShopGlideOption extends RequestOptionsRegistry {

    /**
     * Each constant is paired with one option in the constructor, so a new constant is not put
     * into optionsByKey until a matching line is added there.
     */
    public enum OPTION implements GlideOptionKey {
        SHOP_OPTIONS_DEFAULT_PRODUCT,
        SHOP_OPTIONS_CENTER_INSIDE,
        SHOP_OPTIONS_FIT_CENTER,
        SHOP_OPTIONS_CENTER_CROP,
        SHOP_OPTIONS_BILL_PRODUCT,
        SHOP_OPTIONS_SHOP_MAIN,
        SHOP_OPTION_SEARCH_PHONE,
        SHOP_OPTION_START_PAGE,
        SHOP_OPTIONS_RECOMMEND_LIGHT,
        SHOP_OPTIONS_TOUMING,
        SHOP_OPTIONS_RECOMMEND_BANNER
    }

    private static final RequestOptions productOption;
    private static final RequestOptions centerInsideOption;
    // 保持原始比例
    private static final RequestOptions fitCenterOption;
    private static final RequestOptions centerCropOption;
    private static final RequestOptions billProductOption;

    private static final RequestOptions shopMainOption;
    // 搜索
    private static final RequestOptions searchPhoneOption;

    private static final RequestOptions startPageOption;

    private static final RequestOptions recommendLightOption;
    //透明底图
    private static final RequestOptions toumingOption;

    public static final RequestOptions recommendBannerOption;

    static {
        // DiskCacheStrategy.ALL keeps both the source data and the decoded, transformed resource
        // on disk, and the placeholder shows while the load runs.
        productOption = (RequestOptions) ((RequestOptions) ((RequestOptions) c_2.a()).diskCacheStrategy(DiskCacheStrategy.ALL))
                .placeholder(R.drawable.space_lib_image_common_holder_image_second);

        centerInsideOption = (RequestOptions) ((RequestOptions) new DefaultRequestOptions().centerInside())
                .placeholder(R.drawable.space_lib_flat_image_background);

        fitCenterOption = new DefaultRequestOptions().fitCenter()
                .placeholder(R.drawable.space_lib_flat_image_background);

        centerCropOption = ((RequestOptions) c_2.a()).placeholder(R.drawable.space_lib_flat_image_background);

        billProductOption = ((RequestOptions) c_2.a()).placeholder(R.drawable.space_lib_image_common_holder_image_second);

        shopMainOption = new DefaultRequestOptions().fitCenter().placeholder(R.drawable.space_lib_flat_image_background);

        searchPhoneOption = ((RequestOptions) c_2.a()).placeholder(R.drawable.space_lib_image_common_holder_image_second);

        // Only the cache strategy is added here, with no placeholder or error drawable of its own.
        startPageOption = ((RequestOptions) c_2.a()).diskCacheStrategy(DiskCacheStrategy.ALL);

        // Transforms run in order: the image is center-cropped first and its corners are rounded
        // second, with an 18 pixel radius, so the rounding lands on the visible edges. Swapping
        // them would crop the rounded corners away.
        recommendLightOption = (RequestOptions) ((RequestOptions) ((RequestOptions) c_2.a())
                .placeholder(R.drawable.space_lib_image_common_holder_image_second)
                .error(R.drawable.space_lib_image_common_holder_image_second))
                .transforms(new CenterCrop(), new RoundedCorners(18));

        toumingOption = ((RequestOptions) c_2.a())
                .placeholder(R.drawable.space_lib_image_common_holder_image_second)
                .error(R.drawable.space_lib_image_common_holder_image_second);

        // Public, unlike the rest, so callers can use it without a registry lookup. It starts from
        // a plain RequestOptions, and the same default drawable serves as both placeholder and
        // error image.
        recommendBannerOption = (RequestOptions) ((RequestOptions) new RequestOptions().centerCrop()
                .placeholder(R.drawable.space_lib_image_default))
                .error(R.drawable.space_lib_image_default);
    }

    public ShopGlideOption() {
        optionsByKey.put(OPTION.SHOP_OPTIONS_DEFAULT_PRODUCT, productOption);

        optionsByKey.put(OPTION.SHOP_OPTIONS_CENTER_INSIDE, centerInsideOption);
        optionsByKey.put(OPTION.SHOP_OPTIONS_FIT_CENTER, fitCenterOption);
        optionsByKey.put(OPTION.SHOP_OPTIONS_CENTER_CROP, centerCropOption);

        optionsByKey.put(OPTION.SHOP_OPTIONS_BILL_PRODUCT, billProductOption);

        optionsByKey.put(OPTION.SHOP_OPTIONS_SHOP_MAIN, shopMainOption);

        optionsByKey.put(OPTION.SHOP_OPTION_SEARCH_PHONE, searchPhoneOption);

        optionsByKey.put(OPTION.SHOP_OPTION_START_PAGE, startPageOption);

        optionsByKey.put(OPTION.SHOP_OPTIONS_RECOMMEND_LIGHT, recommendLightOption);

        optionsByKey.put(OPTION.SHOP_OPTIONS_TOUMING, toumingOption);

        optionsByKey.put(OPTION.SHOP_OPTIONS_RECOMMEND_BANNER, recommendBannerOption);
    }
}
