/*
 * Registers one Glide request configuration under a single enum key. The configuration loads the
 * image at its original size, caches both source and transformed data on disk, and shows a fixed
 * drawable when loading fails. The constructor puts it into the inherited optionsByKey map.
 */
package com.vivo.space.search.imageloader;

import android.annotation.SuppressLint;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.vivo.space.lib.R;

import app.image.GlideOptionKey;
import image.glide.DefaultRequestOptions;
import image.glide.RequestOptionsRegistry;

public final class SearchGlideOption extends RequestOptionsRegistry {
    public enum OPTION implements GlideOptionKey {
        SEARCH_ORIGINAL_IMAGE,
    }

    /**
     * Built once when the class loads, so every registry instance puts the same options object
     * into its map.
     */
    @SuppressLint("CheckResult")
    private static final RequestOptions searchOptions = new DefaultRequestOptions()
            // Integer.MIN_VALUE keeps the original image size
            .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.space_lib_search_phone_load);

    public SearchGlideOption() {
        optionsByKey.put(OPTION.SEARCH_ORIGINAL_IMAGE, searchOptions);
    }
}
