/*
 * Registry of four named Glide request options for this component. The options are built once in
 * static fields, and each new registry instance maps every OPTION key to its options in the
 * inherited optionsByKey map, so callers look up options by key instead of building them.
 */
package com.vivo.space.component.imageloader;

import androidx.preference.c_2;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.vivo.space.component.R;

import app.image.GlideOptionKey;
import image.glide.DefaultRequestOptions;
import image.glide.RequestOptionsRegistry;

public final class ComponentGlideOption extends RequestOptionsRegistry {
    /**
     * Disk caching is off here, so images loaded with this option are cached only in memory.
     */
    private static final RequestOptions onlyMemoryCacheOptions = ((RequestOptions) c_2.a()).diskCacheStrategy(DiskCacheStrategy.NONE);
    private static final RequestOptions manageAvatarOptions;
    private static final RequestOptions preloadImageOptions;
    private static final RequestOptions centerInsideOptions;

    public enum OPTION implements GlideOptionKey {
        COMPONENT_OPTIONS_ONLY_MEMORY_CACHE,
        COMPONENT_OPTION_MANAGE_AVATAR,
        COMPONENT_PRELOAD_IMAGE_OPTIONS,
        COMPONENT_OPTION_CENTER_INSIDE,
    }

    static {
        // The same drawable serves as placeholder and error image, so a missing avatar looks the
        // same as one still loading.
        manageAvatarOptions = ((RequestOptions) c_2.a())
                .placeholder(R.drawable.space_component_xiaov_header_icon).error(R.drawable.space_component_xiaov_header_icon);
        // RESOURCE disk caching stores the decoded, center-cropped result rather than the source
        // data; flat colors stand in while loading and on failure.
        preloadImageOptions = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(com.vivo.space.lib.R.color.color_f2f2f2)
                .error(com.vivo.space.lib.R.color.space_lib_image_defaultColor);
        centerInsideOptions = new DefaultRequestOptions().centerInside();
    }

    /**
     * Each key maps to a shared static instance, so every registry hands out the same
     * RequestOptions objects.
     */
    public ComponentGlideOption() {
        optionsByKey.put(OPTION.COMPONENT_OPTIONS_ONLY_MEMORY_CACHE, onlyMemoryCacheOptions);
        optionsByKey.put(OPTION.COMPONENT_OPTION_MANAGE_AVATAR, manageAvatarOptions);
        optionsByKey.put(OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS, preloadImageOptions);
        optionsByKey.put(OPTION.COMPONENT_OPTION_CENTER_INSIDE, centerInsideOptions);
    }
}
