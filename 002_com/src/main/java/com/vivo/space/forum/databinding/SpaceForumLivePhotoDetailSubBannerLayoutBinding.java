/*
 * Implements ViewBinding with nothing but a getRoot method that returns null, and no stored views.
 */
package com.vivo.space.forum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceForumLivePhotoDetailSubBannerLayoutBinding implements ViewBinding {
    @Override
    @NonNull
    public View getRoot() {
        return null;
    }
}
