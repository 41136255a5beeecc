/*
 * Gives typed access to a child item layout with an icon and a title under a ConstraintLayout
 * root. The static bind call looks up the iv_icon and then the tv_title child by id. It throws,
 * naming the first id that is not found; otherwise it builds an instance holding the root and both
 * views.
 */
package com.vivo.space.branotro.databinding;

import com.vivo.space.branotro.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class SpaceBranotroServiceItemVivocareChildViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SpaceImageView iconView;

    @NonNull
    public final SpaceTextView titleView;

    private SpaceBranotroServiceItemVivocareChildViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull SpaceImageView iconView, @NonNull SpaceTextView titleView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceBranotroServiceItemVivocareChildViewBinding bind(@NonNull View rootView) {
        // The id keeps the last value tried, so when tv_title is missing but iv_icon is present,
        // the exception names tv_title.
        int id;
        missingId: {
            id = R.id.iv_icon;
            SpaceImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            SpaceTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The cast comes after both lookups, so a non-ConstraintLayout root fails with
            // ClassCastException only once both children are found.
            ConstraintLayout rootViewObj = (ConstraintLayout) rootView;
            return new SpaceBranotroServiceItemVivocareChildViewBinding(rootViewObj, iconView,
                    titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same object as getRoot, but typed as ConstraintLayout so callers need no cast.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }
}
