package com.vivo.space.alsavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding through a getRoot method alone, with no fields, constructor or factory
 * method.
 */
public final class SpaceHardwareTouchScreenFragmentBinding implements ViewBinding {
    @NonNull
    @Override
    public final View getRoot() {
        return null;
    }
}
