/*
 * Implements ViewBinding with no fields or bound views; getRoot returns null instead of an
 * inflated view.
 */
package com.vivo.space.service.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceServiceCenterSimpleBannerImgBinding implements ViewBinding {
    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }
}
