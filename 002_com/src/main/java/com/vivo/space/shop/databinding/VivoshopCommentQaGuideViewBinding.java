/*
 * Implements ViewBinding with getRoot alone, which returns null, so this binding exposes no views.
 */
package com.vivo.space.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VivoshopCommentQaGuideViewBinding implements ViewBinding {
    @Override
    public final @NonNull View getRoot() {
        return null;
    }
}
