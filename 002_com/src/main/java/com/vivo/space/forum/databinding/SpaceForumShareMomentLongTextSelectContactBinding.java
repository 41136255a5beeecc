/*
 * A view binding with no views, whose getRoot returns null instead of a view.
 */
package com.vivo.space.forum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceForumShareMomentLongTextSelectContactBinding
        implements ViewBinding {

    @Override
    @NonNull
    public View getRoot() {
        return null;
    }
}
