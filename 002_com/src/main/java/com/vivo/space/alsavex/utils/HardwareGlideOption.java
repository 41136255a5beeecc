/*
 * Registers two Glide request option sets under the OPTION keys: the default key uses a color
 * resource as both placeholder and error, the tips image key a flat image background drawable.
 */
package com.vivo.space.alsavex.utils;

import com.vivo.space.lib.R;
import androidx.preference.c_2;

import com.bumptech.glide.request.RequestOptions;

import image.glide.RequestOptionsRegistry;
import app.image.GlideOptionKey;

public final class HardwareGlideOption extends RequestOptionsRegistry {
    private static final RequestOptions colorOption;
    private static final RequestOptions imageOption;

    static {
        int colorF2f2f2 = R.color.color_f2f2f2;
        colorOption = ((RequestOptions) c_2.a()).placeholder(colorF2f2f2).error(colorF2f2f2);
        int flatImageBackground = R.drawable.space_lib_flat_image_background;
        imageOption = ((RequestOptions) c_2.a()).placeholder(flatImageBackground).error(flatImageBackground);
    }

    public enum OPTION implements GlideOptionKey {
        HARDWARE_OPTION_LOAD_DEFAULT,
        HARDWARE_MAINTENANCE_TIPS_IMAGE
    }

    public HardwareGlideOption() {
        // Entries go into the inherited optionsByKey map, one per OPTION constant.
        this.optionsByKey.put(OPTION.HARDWARE_OPTION_LOAD_DEFAULT, colorOption);
        this.optionsByKey.put(OPTION.HARDWARE_MAINTENANCE_TIPS_IMAGE, imageOption);
    }
}
