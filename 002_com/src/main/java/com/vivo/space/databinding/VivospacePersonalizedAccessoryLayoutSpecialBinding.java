/*
 * Implements ViewBinding with no fields; getRoot, its one member, returns null instead of any
 * view.
 */
package com.vivo.space.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VivospacePersonalizedAccessoryLayoutSpecialBinding implements ViewBinding {

    @NonNull
    @Override
    public final View getRoot() {
        return null;
    }
}
