/*
 * A ViewBinding whose getRoot returns null; it holds no view fields or inflate methods.
 */
package com.vivo.space.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VivospaceRecommendEmptySpaceBinding implements ViewBinding {
    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }
}
