/*
 * Holds no view fields and has no inflate or bind method; only getRoot from ViewBinding is
 * implemented.
 */
package com.vivo.space.branotro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceBranotroManualListActivityBinding implements ViewBinding {

    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }
}
