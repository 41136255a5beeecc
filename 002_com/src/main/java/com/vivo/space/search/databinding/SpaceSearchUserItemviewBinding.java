/*
 * A ViewBinding for the search user item row whose getRoot returns null, so it exposes no views.
 */
package com.vivo.space.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceSearchUserItemviewBinding implements ViewBinding{
    @NonNull
    @Override
    public final View getRoot() {
        return null;
    }
}
