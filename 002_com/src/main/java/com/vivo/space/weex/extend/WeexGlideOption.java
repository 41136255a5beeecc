package com.vivo.space.weex.extend;

import com.bumptech.glide.request.RequestOptions;
import com.vivo.space.lib.R;

import imageoptions.ImageOptionRegistry;
import imageoptions.ImageRequestOptions;

public final class WeexGlideOption extends ImageOptionRegistry {
    public static final RequestOptions defaultOptions =

            new ImageRequestOptions()
                    .placeholder(R.drawable.space_lib_rec_accessory_default)
                    .error(R.drawable.space_lib_rec_accessory_default);

    public WeexGlideOption() {
        optionsMap.put(OPTION.CORE_OPTIONS_WEEX_IMAGE, defaultOptions);
    }

    public enum OPTION implements imageoptionkeys.ImageOptionKey {
        CORE_OPTIONS_WEEX_IMAGE
    }
}
