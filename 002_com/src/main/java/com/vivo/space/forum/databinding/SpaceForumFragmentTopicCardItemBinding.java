/*
 * Implements ViewBinding but declares no fields and no inflate or bind method; only getRoot is
 * defined.
 */
package com.vivo.space.forum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceForumFragmentTopicCardItemBinding implements ViewBinding {
    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }
}
