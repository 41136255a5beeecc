/*
 * Satisfies the ViewBinding interface while holding no views or state; its only member, getRoot,
 * returns null.
 */
package com.vivo.space.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VivospaceLiveShoppingBagHeaderBannerLandscapeBinding implements ViewBinding {
    @NonNull
    @Override
    public final View getRoot() {
        return null;
    }
}
