/*
 * ViewBinding implementation whose getRoot returns null; it keeps no fields and binds no views at
 * all.
 */
package com.vivo.space.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VivospacePersonalizedAccessoryItemSpecialBinding implements ViewBinding {
    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }
}
