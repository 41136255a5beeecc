/*
 * Maps one option key for Weex images to a shared Glide request option set, so any lookup by that
 * key gets the default placeholder and error drawable.
 */
package com.vivo.space.weex.extend;

import com.bumptech.glide.request.RequestOptions;
import com.vivo.space.lib.R;

import app.image.GlideOptionKey;
import image.glide.DefaultRequestOptions;
import image.glide.RequestOptionsRegistry;

public final class WeexGlideOption extends RequestOptionsRegistry {
    /**
     * Placeholder and error use the same drawable, so a failed load looks the same as one still in
     * progress.
     */
    public static final RequestOptions defaultOptions =

            new DefaultRequestOptions()
                    .placeholder(R.drawable.space_lib_rec_accessory_default)
                    .error(R.drawable.space_lib_rec_accessory_default);

    public WeexGlideOption() {
        optionsByKey.put(OPTION.CORE_OPTIONS_WEEX_IMAGE, defaultOptions);
    }

    public enum OPTION implements GlideOptionKey {
        CORE_OPTIONS_WEEX_IMAGE
    }
}
