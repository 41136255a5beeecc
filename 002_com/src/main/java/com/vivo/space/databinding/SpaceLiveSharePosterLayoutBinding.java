/*
 * Implements ViewBinding with no fields, views or inflation logic.
 */
package com.vivo.space.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceLiveSharePosterLayoutBinding implements ViewBinding {

    @Override
    public final @NonNull View getRoot() {
        // No view is stored, so callers get null as the root.
        return null;
    }
}
