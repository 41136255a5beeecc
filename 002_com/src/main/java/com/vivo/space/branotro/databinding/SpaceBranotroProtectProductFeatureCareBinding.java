/*
 * Implements ViewBinding with a getRoot that returns null; it holds no views and has no bind
 * method.
 */
package com.vivo.space.branotro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceBranotroProtectProductFeatureCareBinding implements ViewBinding {
    @Override
    @NonNull public View getRoot() {
        return null;
    }
}
