/*
 * Inflates the select-contact dialog and binds a search view, two HeaderAndFooterRecyclerViews and
 * a plain RecyclerView. inflate casts the root to ConstraintLayout before doing any lookup. It
 * then requires recyclerView, search_recyclerView, selected_rv and sv in that order, and throws
 * with the first missing id. The root also serves as contentLayout.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torviria.widget.search.VSearchView2;
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;

public final class SpaceForumSelectContactDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, because inflate passes the cast root for both.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * recyclerView and searchRecyclerView have the same HeaderAndFooterRecyclerView type; only
     * their ids tell them apart.
     */
    @NonNull
    public final HeaderAndFooterRecyclerView recyclerView;

    @NonNull
    public final HeaderAndFooterRecyclerView searchRecyclerView;

    @NonNull
    public final RecyclerView selectedRv;

    @NonNull
    public final VSearchView2 searchView;

    private SpaceForumSelectContactDialogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull HeaderAndFooterRecyclerView recyclerView,
            @NonNull HeaderAndFooterRecyclerView searchRecyclerView,
            @NonNull RecyclerView selectedRv,
            @NonNull VSearchView2 searchView
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.searchRecyclerView = searchRecyclerView;
        this.selectedRv = selectedRv;
        this.searchView = searchView;
    }

    @NonNull
    public final ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceForumSelectContactDialogBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        View rootView = inflater.inflate(R.layout.space_forum_select_contact_dialog, null, false);
        // The cast happens before any lookup, so a root of another type fails with
        // ClassCastException even if all four children exist.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        int i = R.id.recyclerView;
        HeaderAndFooterRecyclerView headerAndFooterRecyclerView = ViewBindings.findChildViewById(rootView, i);
        if (headerAndFooterRecyclerView != null) {
            i = R.id.search_recyclerView;
            HeaderAndFooterRecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, i);
            if(searchRecyclerView != null) {
                i = R.id.selected_rv;
                RecyclerView selectedRv = ViewBindings.findChildViewById(rootView, i);
                if(selectedRv != null) {
                    // The search view is found by the short id sv and stored as searchView.
                    i = R.id.sv;
                    VSearchView2 searchView = ViewBindings.findChildViewById(rootView, i);
                    if(searchView != null) {
                        return new SpaceForumSelectContactDialogBinding(contentLayout, contentLayout, headerAndFooterRecyclerView, searchRecyclerView, selectedRv, searchView);
                    }
                }
            }
        }
        // For example, if selected_rv is missing, i equals that id here and the message names it;
        // the later lookup for sv is never tried.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
