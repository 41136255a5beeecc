/*
 * Implements ViewBinding with only getRoot, a method that returns null instead of a view.
 */
package com.vivo.space.forum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceForumCommentFragmentReplyItemBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}
