/*
 * Implements ViewBinding with no bound views, no state and no factory method; getRoot returns
 * null.
 */
package com.vivo.space.forum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceForumNewZoneDetailBannerListItemviewBinding implements ViewBinding {

    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }
}
