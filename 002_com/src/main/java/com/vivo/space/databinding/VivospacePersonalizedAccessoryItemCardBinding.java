/*
 * Implements ViewBinding with a getRoot that returns null; the class holds no views, fields or
 * state.
 */
package com.vivo.space.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VivospacePersonalizedAccessoryItemCardBinding implements ViewBinding {
    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }
}
