/*
 * Inflates the search screen and binds its FrameLayout root plus six child views into an immutable
 * holder. inflate searches six ids in order, and each view it finds becomes a field. At the first
 * id not found it leaves the labeled block, and a NullPointerException names the view through the
 * local id. The private constructor runs only after all six searches succeed, so every field is
 * non-null.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVSearchView;

public final class SpaceForumActivitySearchLayoutBinding implements ViewBinding {
    /**
     * Returned by both getRoot and getRootLayout, the second typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final SmartLoadView loadView;
    @NonNull
    public final HeaderAndFooterRecyclerView recyclerView;
    @NonNull
    public final SpaceVSearchView searchContainer;
    /**
     * Typed as plain View, so the search_list_mask element can be any view class.
     */
    @NonNull
    public final View searchListMask;
    @NonNull
    public final FrameLayout topSearchViewLayout;

    private SpaceForumActivitySearchLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull SmartLoadView loadView,
            @NonNull HeaderAndFooterRecyclerView recyclerView,
            @NonNull SpaceVSearchView searchContainer, @NonNull View searchListMask,
            @NonNull FrameLayout topSearchViewLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.loadView = loadView;
        this.recyclerView = recyclerView;
        this.searchContainer = searchContainer;
        this.searchListMask = searchListMask;
        this.topSearchViewLayout = topSearchViewLayout;
    }

    @NonNull
    public final FrameLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceForumActivitySearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated detached, with no parent. Attaching it is up to the caller.
        View rootView = inflater.inflate(R.layout.space_forum_activity_search_layout, null, false);
        int id;
        // Because id is set before each search, a break leaves it on the missing view. If
        // content_layout and load_view are found but rv is not, the message names rv, and
        // search_container and the later ids are not searched.
        missingId: {
            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.load_view;
            SmartLoadView loadView = ViewBindings.findChildViewById(rootView, id);
            if (loadView == null) {
                break missingId;
            }

            // Bound from the id rv into the field recyclerView.
            id = R.id.rv;
            HeaderAndFooterRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.search_container;
            SpaceVSearchView searchContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchContainer == null) {
                break missingId;
            }

            id = R.id.search_list_mask;
            View searchListMask = ViewBindings.findChildViewById(rootView, id);
            if (searchListMask == null) {
                break missingId;
            }

            id = R.id.top_search_view_layout;
            FrameLayout topSearchViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (topSearchViewLayout == null) {
                break missingId;
            }

            // A root element that is not a FrameLayout makes this cast throw ClassCastException
            // instead.
            return new SpaceForumActivitySearchLayoutBinding((FrameLayout) rootView, contentLayout,
                    loadView, recyclerView, searchContainer, searchListMask, topSearchViewLayout);
        }
        // Runs only after a break. getResourceName yields the package:type/entry name used in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
