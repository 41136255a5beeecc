/*
 * Declares no fields and no factory method, and getRoot returns null, so this binding provides no
 * view.
 */
package com.vivo.space.forum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceForumSelectZoneDialogLayoutBinding implements ViewBinding {
    @NonNull
    @Override
    public final View getRoot() {
        return null;
    }
}
