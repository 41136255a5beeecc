/*
 * A ViewBinding with no view fields whose getRoot always returns null, leaving nothing to attach.
 */
package com.vivo.space.imagepicker.picker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AlbumListItemBinding implements ViewBinding {

    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }

}
