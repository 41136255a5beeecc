/*
 * Inflates the no-result fragment layout without a parent and binds it, keeping the LinearLayout
 * root and its recycler view. Inflation checks that both the recycler view and a status bar exist,
 * and throws a NullPointerException naming the first id that is absent.
 */
package com.vivo.space.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;
import com.vivo.space.search.R;

public final class SpaceSearchNoResultFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final SpaceRecyclerView recyclerView;

    private SpaceSearchNoResultFragmentBinding(@NonNull LinearLayout rootLayout,
            @NonNull SpaceRecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SpaceSearchNoResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // With no parent and attachToRoot false the view is left detached, so the caller must add
        // getRoot() to a container itself.
        View rootView = inflater.inflate(R.layout.space_search_no_result_fragment, null, false);
        missingId: {
            id = R.id.recyclerView;
            SpaceRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The status bar is only checked for presence and is not stored, so a layout without
            // it still fails to bind.
            id = R.id.status_bar;
            VStatusBar statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after both checks have passed.
            return new SpaceSearchNoResultFragmentBinding((LinearLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
