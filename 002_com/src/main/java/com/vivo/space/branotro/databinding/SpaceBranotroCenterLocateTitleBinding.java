/*
 * Implements ViewBinding with only a getRoot returning null; no views are found, stored or
 * inflated here.
 */
package com.vivo.space.branotro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceBranotroCenterLocateTitleBinding implements ViewBinding {
    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }
}
