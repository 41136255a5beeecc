/*
 * Implements ViewBinding with no fields, no factory method and no view lookups.
 */
package com.vivo.space.service.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceServiceResolveUnlikeReasonBinding implements ViewBinding {

    @Override
    @NonNull
    public View getRoot() {return null;}
}
