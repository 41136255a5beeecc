/*
 * Wraps a topic card that is already inflated: bind checks that five child views exist by ID and
 * keeps only the recycler view and the root. Each lookup first stores its ID in one shared local.
 * When a check fails, the break out of the labeled block lands on code that reports exactly that
 * ID. Nothing is inflated here, so the caller must pass a ConstraintLayout root whose subtree
 * contains all five IDs.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView;

public final class SpaceForumFragmentTopicCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final SpaceRecyclerView recyclerView;

    private SpaceForumFragmentTopicCardBinding(@NonNull ConstraintLayout rootLayout,
                                               @NonNull SpaceRecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SpaceForumFragmentTopicCardBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The first four lookups only prove that the views exist and their results are
            // discarded. Removing any of them from the layout still makes bind throw, even though
            // no field uses it.
            id = R.id.discussing;
            if (((SpaceTextView) ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }

            id = R.id.more;
            if (((SpaceTextView) ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }

            id = R.id.more_view;
            if (((SpaceConstraintLayout) ViewBindings.findChildViewById(rootView,
                                                                        id)) == null) {
                break missingId;
            }

            id = R.id.right_img;
            if (((SpaceSymImageView) ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }

            id = R.id.rl;
            // Stored as recyclerView although the ID is rl. The generic lookup throws
            // ClassCastException if the view under that ID is not a SpaceRecyclerView.
            SpaceRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // This cast throws ClassCastException, not the NullPointerException below, when the
            // passed view is not a ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            return new SpaceForumFragmentTopicCardBinding(rootLayout, recyclerView);
        }
        // Reached only through a break. For example, if more_view is absent, id is R.id.more_view
        // and the message ends with that ID's resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
