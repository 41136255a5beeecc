/*
 * Implements ViewBinding with a getRoot that returns null; it holds no fields or views.
 */
package com.vivo.vivospace_forum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceForumSessionDetailRefreshHeaderBinding implements ViewBinding {

    @NonNull
    @Override
    public View getRoot() {
        return null;
    }

}
