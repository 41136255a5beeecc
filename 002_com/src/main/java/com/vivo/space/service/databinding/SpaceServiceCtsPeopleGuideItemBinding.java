/*
 * Binding for a guide item that holds no views and has no inflate method; getRoot returns null.
 */
package com.vivo.space.service.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceServiceCtsPeopleGuideItemBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}
