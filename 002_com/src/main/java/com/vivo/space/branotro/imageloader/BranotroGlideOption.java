/*
 * Builds a fixed set of Glide RequestOptions once, when the class loads, and maps each OPTION key
 * to one of them. The static initializer chains placeholders, error images, disk cache strategies
 * and transformations onto each base. The constructor then puts every key with its matching static
 * object into the inherited optionsByKey, so every instance registers the same shared objects.
 */
package com.vivo.space.branotro.imageloader;

import androidx.preference.c_2;

import app.image.GlideOptionKey;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.vivo.space.lib.R;

import image.glide.DefaultRequestOptions;
import image.glide.RequestOptionsRegistry;

public final class BranotroGlideOption extends RequestOptionsRegistry {

    /**
     * Each constant is put in the constructor against exactly one static options object, so a new
     * constant needs both a field and a put.
     */
    public enum OPTION implements GlideOptionKey {
        BRANOTRO_OPTIONS_ONE_IMAGE_NO_CORNER,
        BRANOTRO_OPTIONS_CENTER_INSIDE_ERROR_EMPTY,
        BRANOTRO_PRELOAD_IMAGE_TRANSPARENT_OPTIONS,
        BRANOTRO_OPTIONS_MEDIAL_BANNER_SMOOTH,
        BRANOTRO_OPTIONS_DEFAULT_NO_BOY,
        BRANOTRO_OPTIONS_RADIUS_8DP,
        BRANOTRO_OPTIONS_REPAIR_BANNER,
    }

    private static final RequestOptions oneImageNoCornerOptions;
    private static final RequestOptions centerInsideErrorEmptyOptions;
    private static final RequestOptions preloadImageTransparentOptions;
    private static final RequestOptions medialBannerSmoothOptions;
    private static final RequestOptions defaultNoBoyOptions;
    private static final RequestOptions radius8dpOptions;
    private static final RequestOptions repairBannerOptions;

    static {
        oneImageNoCornerOptions = ((RequestOptions) c_2.a().placeholder(R.drawable.space_lib_image_common_holder_image_second))
                .error(R.drawable.space_lib_image_common_holder_image_second);

        // Only centerInside is set on a fresh DefaultRequestOptions; no placeholder or error
        // drawable is added.
        centerInsideErrorEmptyOptions = new DefaultRequestOptions().centerInside();

        // RESOURCE keeps only the decoded result in the disk cache, and a transparent color shows
        // while loading and on failure.
        preloadImageTransparentOptions = ((RequestOptions) ((RequestOptions) c_2.a()).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .placeholder(R.color.transparent).error(R.color.transparent);

        // transforms applies CenterCrop before RoundedCorners, so the 18-pixel radius rounds the
        // already cropped image.
        medialBannerSmoothOptions = (RequestOptions) ((RequestOptions) ((RequestOptions) c_2.a()).placeholder(R.drawable.space_lib_image_common_holder_image_second)
                .error(R.drawable.space_lib_image_common_holder_image_second)).transforms(new CenterCrop(), new RoundedCorners(18));
        defaultNoBoyOptions = (RequestOptions) ((RequestOptions) ((RequestOptions) c_2.a()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.space_lib_image_common_holder_image_second)
                .error(R.drawable.space_lib_image_common_holder_image_second)).transforms( new CenterCrop(), new RoundedCorners(18));
        // Same chain as the medial banner options but with a 24-pixel corner radius and no disk
        // cache strategy set here.
        radius8dpOptions = (RequestOptions) ((RequestOptions) ((RequestOptions) c_2.a()).
                placeholder(R.drawable.space_lib_image_common_holder_image_second)
                .error(R.drawable.space_lib_image_common_holder_image_second)).transforms(new CenterCrop(), new RoundedCorners(24));

        // Integer.MIN_VALUE for both sides equals Glide's Target.SIZE_ORIGINAL, so the image loads
        // at its source size; ALL caches both the source data and the decoded resource.
        repairBannerOptions = (RequestOptions) ((RequestOptions) new DefaultRequestOptions().override(Integer.MIN_VALUE,
                Integer.MIN_VALUE).diskCacheStrategy(DiskCacheStrategy.ALL)).error(R.drawable.space_lib_flat_image_background);
    }

    public BranotroGlideOption() {
        optionsByKey.put(OPTION.BRANOTRO_OPTIONS_ONE_IMAGE_NO_CORNER, oneImageNoCornerOptions);
        optionsByKey.put(OPTION.BRANOTRO_OPTIONS_CENTER_INSIDE_ERROR_EMPTY, centerInsideErrorEmptyOptions);
        optionsByKey.put(OPTION.BRANOTRO_PRELOAD_IMAGE_TRANSPARENT_OPTIONS, preloadImageTransparentOptions);
        optionsByKey.put(OPTION.BRANOTRO_OPTIONS_MEDIAL_BANNER_SMOOTH, medialBannerSmoothOptions);
        optionsByKey.put(OPTION.BRANOTRO_OPTIONS_DEFAULT_NO_BOY, defaultNoBoyOptions);
        optionsByKey.put(OPTION.BRANOTRO_OPTIONS_RADIUS_8DP, radius8dpOptions);
        optionsByKey.put(OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER, repairBannerOptions);
    }
}
