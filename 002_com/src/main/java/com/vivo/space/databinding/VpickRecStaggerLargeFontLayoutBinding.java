/*
 * Implements ViewBinding with a getRoot that returns null on every call, so no root view exists.
 */
package com.vivo.space.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VpickRecStaggerLargeFontLayoutBinding implements ViewBinding {
    @NonNull

    @Override
    public View getRoot() {
        return null;
    }
}
