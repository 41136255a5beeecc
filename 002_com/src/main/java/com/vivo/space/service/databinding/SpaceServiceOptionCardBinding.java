/*
 * Exposes an already inflated card's recycler list and title view as typed fields. bind looks up
 * both children by resource id and throws a NullPointerException naming the first one missing.
 * Otherwise it casts the given view to the root layout type and keeps all three.
 */
package com.vivo.space.service.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.service.R;

public final class SpaceServiceOptionCardBinding implements ViewBinding {
    @NonNull
    private final SpaceConstraintLayout rootLayout;
    @NonNull
    public final SpaceRecyclerView optionRecyclerView;
    @NonNull
    public final SpaceTextView optionTitle;

    private SpaceServiceOptionCardBinding(@NonNull SpaceConstraintLayout rootLayout,
                                          @NonNull SpaceRecyclerView optionRecyclerView,
                                          @NonNull SpaceTextView optionTitle) {
        this.rootLayout = rootLayout;
        this.optionRecyclerView = optionRecyclerView;
        this.optionTitle = optionTitle;
    }

    @NonNull
    public static SpaceServiceOptionCardBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so the exception names the view that was not
        // found. For example, if option_rv is found but option_title is not, the message gives
        // option_title's resource name.
        int id = R.id.option_rv;
        SpaceRecyclerView optionRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (optionRecyclerView != null) {
            id = R.id.option_title;
            SpaceTextView optionTitle = ViewBindings.findChildViewById(rootView, id);
            if (optionTitle != null) {
                // The cast throws ClassCastException when rootView is not a SpaceConstraintLayout.
                return new SpaceServiceOptionCardBinding((SpaceConstraintLayout) rootView, optionRecyclerView, optionTitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public SpaceConstraintLayout getRootLayout(){return rootLayout;}

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
