/*
 * Implements ViewBinding without any view fields; getRoot returns null, so no root view is
 * exposed.
 */
package com.vivo.space.alsavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceHardwareCheckingLeaveDialogBinding implements ViewBinding {
    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }
}
