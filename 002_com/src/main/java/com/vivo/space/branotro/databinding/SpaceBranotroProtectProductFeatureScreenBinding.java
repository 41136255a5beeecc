package com.vivo.space.branotro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the protect product feature layout
 */
public final class SpaceBranotroProtectProductFeatureScreenBinding implements ViewBinding {
    /**
     * This is the only member, so the binding exposes no child views to callers.
     */
    @Override
    @NonNull public View getRoot() {
        return null;
    }
}
