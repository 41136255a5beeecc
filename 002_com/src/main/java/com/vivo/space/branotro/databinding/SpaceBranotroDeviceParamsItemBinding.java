/*
 * Binds an already inflated spec row, a SpaceLinearLayout with a spec label and a spec value text
 * view. The static bind looks up both children by id under the given view, in that order. It
 * throws with the first missing id's resource name; otherwise it wraps the view, and getRoot
 * returns it.
 */
package com.vivo.space.branotro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.branotro.R;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class SpaceBranotroDeviceParamsItemBinding implements ViewBinding {
    @NonNull
    private final SpaceLinearLayout rootLayout;

    @NonNull
    public final SpaceTextView specView;

    @NonNull
    public final SpaceTextView specValueView;

    private SpaceBranotroDeviceParamsItemBinding(@NonNull SpaceLinearLayout rootView, @NonNull SpaceTextView specView, @NonNull SpaceTextView specValueView) {
        this.rootLayout = rootView;
        this.specView = specView;
        this.specValueView = specValueView;
    }

    @NonNull
    public static SpaceBranotroDeviceParamsItemBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so the failure message below reports the lookup that
        // came back null.
        int id = R.id.tv_spec;
        SpaceTextView specView = (SpaceTextView) ViewBindings.findChildViewById(view, id);
        if (specView != null) {
            id = R.id.tv_spec_val;
            SpaceTextView specValueView = (SpaceTextView) ViewBindings.findChildViewById(view, id);
            if (specValueView != null) {
                // The passed view itself is cast to SpaceLinearLayout, so a root of another type
                // fails here with a ClassCastException.
                return new SpaceBranotroDeviceParamsItemBinding((SpaceLinearLayout) view, specView, specValueView);
            }
        }
        // Reached only when a lookup returned null; e.g. a missing value view leaves id =
        // R.id.tv_spec_val.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
