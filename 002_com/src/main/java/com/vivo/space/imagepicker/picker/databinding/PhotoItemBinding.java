/*
 * Binding with no views or inflate method, whose getRoot returns null rather than any layout root.
 */
package com.vivo.space.imagepicker.picker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PhotoItemBinding implements ViewBinding {

    @NonNull
    @Override
    public final View getRoot() {
        return null;
    }
}
