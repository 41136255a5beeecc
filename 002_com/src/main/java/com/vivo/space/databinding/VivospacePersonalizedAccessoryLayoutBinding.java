/*
 * Binding class implementing ViewBinding; its only method, getRoot, returns null and it stores
 * nothing.
 */
package com.vivo.space.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VivospacePersonalizedAccessoryLayoutBinding implements ViewBinding {
    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }
}
