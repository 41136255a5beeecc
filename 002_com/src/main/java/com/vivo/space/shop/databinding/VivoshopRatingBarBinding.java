/*
 * Implements ViewBinding with a single getRoot method and holds no view references or other
 * fields.
 */
package com.vivo.space.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VivoshopRatingBarBinding implements ViewBinding {
    @Override
    public @NonNull View getRoot() {
        return null;
    }
}
