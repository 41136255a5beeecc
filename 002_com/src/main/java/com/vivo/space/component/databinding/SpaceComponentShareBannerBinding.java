/*
 * A ViewBinding holding no views; getRoot returns null rather than a layout root.
 */
package com.vivo.space.component.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceComponentShareBannerBinding implements ViewBinding {
    @Override
    @NonNull
    public View getRoot() {
        return null;
    }
}
