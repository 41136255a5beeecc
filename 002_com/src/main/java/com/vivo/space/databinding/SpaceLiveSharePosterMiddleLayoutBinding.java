/*
 * Implements ViewBinding with only getRoot; it holds no views and has no inflate or bind factory.
 */
package com.vivo.space.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceLiveSharePosterMiddleLayoutBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}
