/*
 * Wraps an already inflated view rather than inflating one. bind looks up the user RecyclerView by
 * id and returns a binding that keeps it together with the root, which must be a
 * ReboundScrollLayout.
 */
package com.vivo.space.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.ReboundScrollLayout;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;
import com.vivo.space.search.R;

public final class SpaceSearchUserItemContainerBinding implements ViewBinding {
    @NonNull
    private final ReboundScrollLayout rootView;

    @NonNull
    public final SpaceRecyclerView userRecyclerView;

    private SpaceSearchUserItemContainerBinding(@NonNull ReboundScrollLayout rootView,
            @NonNull SpaceRecyclerView userRecyclerView) {
        this.rootView = rootView;
        this.userRecyclerView = userRecyclerView;
    }

    /**
     * Declared as View, so callers that need the ReboundScrollLayout type must cast it themselves.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceSearchUserItemContainerBinding bind(@NonNull View rootView) {
        int id = R.id.search_item_user_rv;
        SpaceRecyclerView userRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (userRecyclerView != null) {
            // The cast throws ClassCastException if rootView is not a ReboundScrollLayout.
            return new SpaceSearchUserItemContainerBinding((ReboundScrollLayout) rootView, userRecyclerView);
        } else {
            // The message carries the resource name of search_item_user_rv when that child is
            // absent.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
    }
}
