/*
 * Builds four Glide RequestOptions once, in the static initializer, and registers them under the
 * OPTION enum keys in the inherited optionsByKey map. Callers look up an option by its key instead
 * of rebuilding it. Because the options are static, every CoreGlideOption instance registers the
 * same shared objects. The class initializer finishes before any constructor runs, so the puts
 * never see a null option.
 */
package com.vivo.space.core.imageloader;

import androidx.compose.material.c;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.vivo.space.core.R;

import app.image.GlideOptionKey;
import image.glide.DefaultRequestOptions;
import image.glide.RequestOptionsRegistry;

public final class CoreGlideOption extends RequestOptionsRegistry {
    public CoreGlideOption() {
        // Every construction re-puts the same static objects, so each key maps to one shared
        // option.
        optionsByKey.put(OPTION.CORE_PRELOAD_IMAGE_OPTIONS, preloadOptions);
        optionsByKey.put(OPTION.CORE_OPTIONS_ATMOSPHERE_IMAGE_CART, cartIconOptions);
        optionsByKey.put(OPTION.CORE_OPTIONS_ATMOSPHERE_IMAGE_MESSAGE, messageIconOptions);
        optionsByKey.put(OPTION.CORE_OPTION_MANAGE_AVATAR, avatarOptions);
    }

    /**
     * Each constant is a lookup key and pairs with exactly one put in the constructor.
     */
    public enum OPTION implements GlideOptionKey {
        CORE_PRELOAD_IMAGE_OPTIONS,
        CORE_OPTIONS_ATMOSPHERE_IMAGE_CART,
        CORE_OPTIONS_ATMOSPHERE_IMAGE_MESSAGE,
        CORE_OPTION_MANAGE_AVATAR
    }

    private static final RequestOptions preloadOptions;
    private static final RequestOptions cartIconOptions;
    private static final RequestOptions messageIconOptions;
    private static final RequestOptions avatarOptions;

    static {
        // Centre-crops and caches only the decoded resource on disk (DiskCacheStrategy.RESOURCE).
        // Flat library colours show while loading and on error.
        preloadOptions = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(com.vivo.space.lib.R.color.color_f2f2f2).error(com.vivo.space.lib.R.color.space_lib_image_defaultColor);

        // Placeholder and error use one drawable, so the same cart icon shows while loading and
        // when the load fails; the message icon below follows the same pattern.
        cartIconOptions = new DefaultRequestOptions().placeholder(R.drawable.space_core_shop_cart_black_icon).error(R.drawable.space_core_shop_cart_black_icon);
        messageIconOptions = new DefaultRequestOptions().placeholder(R.drawable.space_core_title_bar_message_icon).error(R.drawable.space_core_title_bar_message_icon);

        // The base object is cast to RequestOptions before the avatar placeholder and error
        // drawables are applied.
        avatarOptions = ((RequestOptions) c.c()).placeholder(R.drawable.space_core_xiaov_header_icon).error(R.drawable.space_core_xiaov_header_icon);
    }
}
