/*
 * Implements ViewBinding with a getRoot that returns null; it holds no views and inflates nothing.
 */
package com.vivo.space.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceSearchRelatedProductLayoutBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}
