/*
 * Satisfies the ViewBinding interface with only a getRoot that returns null, and no view fields.
 */
package com.vivo.space.component.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceComponentAlbumPreviewBarLayoutBinding implements ViewBinding {

    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }
}
