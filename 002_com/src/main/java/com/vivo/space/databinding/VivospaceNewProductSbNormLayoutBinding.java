/*
 * A ViewBinding that binds nothing: it has no fields, and getRoot always returns null to every
 * caller.
 */
package com.vivo.space.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VivospaceNewProductSbNormLayoutBinding implements ViewBinding {
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return null;
    }
}
