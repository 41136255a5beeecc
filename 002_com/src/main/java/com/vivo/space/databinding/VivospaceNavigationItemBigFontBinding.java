/*
 * A view binding for a navigation item with no bound views; getRoot returns null.
 */
package com.vivo.space.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VivospaceNavigationItemBigFontBinding implements ViewBinding {
    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }
}
