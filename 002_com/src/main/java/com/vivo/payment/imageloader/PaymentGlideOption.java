/*
 * Registers two shared Glide request options under enum keys in the inherited optionsByKey map, so
 * callers can look them up by key.
 */
package com.vivo.payment.imageloader;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.vivo.payment.R;

import app.image.GlideOptionKey;

import image.glide.RequestOptionsRegistry;

public final class PaymentGlideOption extends RequestOptionsRegistry {
    /**
     * Center-crops, then rounds corners with an 18-pixel radius, showing the default image as both
     * placeholder and error drawable.
     */
    public static final RequestOptions defaultOption = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.space_payment_image_default)
            .error(R.drawable.space_payment_image_default)
            .transforms(new CenterCrop(), new RoundedCorners(18));
    public static final RequestOptions centerCropOption = new RequestOptions().centerCrop();

    public enum OPTION implements GlideOptionKey {
        PAYMENT_OPTIONS_DEFAULT,
        PAYMENT_OPTIONS_CENTER_CROP
    }

    /**
     * Each new instance puts the same two shared static option objects into the map.
     */
    public PaymentGlideOption() {
        optionsByKey.put(OPTION.PAYMENT_OPTIONS_DEFAULT, defaultOption);
        optionsByKey.put(OPTION.PAYMENT_OPTIONS_CENTER_CROP, centerCropOption);
    }
}
