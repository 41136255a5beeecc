/*
 * Declares a ViewBinding type that holds no views and offers no bind or inflate factory; getRoot
 * is its only member.
 */
package com.vivo.space.alsavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceHardwareDynamicResultBasicStyleTipsItemBinding implements ViewBinding{
    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }
}
