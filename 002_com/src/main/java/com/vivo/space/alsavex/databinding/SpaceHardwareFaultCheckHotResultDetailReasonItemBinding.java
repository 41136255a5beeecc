/*
 * Declares a ViewBinding that holds no views, has no inflate or bind method, and whose getRoot
 * returns null.
 */
package com.vivo.space.alsavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceHardwareFaultCheckHotResultDetailReasonItemBinding implements ViewBinding {
    @NonNull
    @Override
    public final View getRoot() {
        return null;
    }
}
