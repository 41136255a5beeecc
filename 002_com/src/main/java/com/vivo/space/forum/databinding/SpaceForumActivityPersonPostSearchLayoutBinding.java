/*
 * Inflates the person-post search layout and resolves six required child views into public final
 * fields: the content area, load view, list, search view, list mask and the frame around the
 * search view. The private constructor leaves inflate as the single entry point. Inflate either
 * returns a binding whose fields are all non-null or throws. Lookups run in a fixed nested order,
 * so the exception reports only the first missing id in that order, not every missing one. The
 * root FrameLayout is returned by both getRootLayout and getRoot.
 */
package com.vivo.space.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.forum.R;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVSearchView;

public final class SpaceForumActivityPersonPostSearchLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final HeaderAndFooterRecyclerView recyclerView;
    @NonNull
    public final SmartLoadView loadView;
    @NonNull
    public final FrameLayout topSearchViewLayout;
    @NonNull
    public final SpaceVSearchView searchContainer;
    @NonNull
    public final View searchListMask;

    private SpaceForumActivityPersonPostSearchLayoutBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull HeaderAndFooterRecyclerView recyclerView,
            @NonNull SmartLoadView loadView,
            @NonNull FrameLayout topSearchViewLayout,
            @NonNull SpaceVSearchView searchContainer,
            @NonNull View searchListMask
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.loadView = loadView;
        this.topSearchViewLayout = topSearchViewLayout;
        this.searchContainer = searchContainer;
        this.searchListMask = searchListMask;
    }

    @NonNull
    public static SpaceForumActivityPersonPostSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the unattached root of the layout is
        // returned, and the caller attaches it through getRoot.
        View rootView = inflater.inflate(R.layout.space_forum_activity_person_post_search_layout, null, false);
        // id always holds the view being looked up, so a missing one can be named in the exception
        int id = R.id.content_layout;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout != null) {
            id = R.id.load_view;
            SmartLoadView loadView = ViewBindings.findChildViewById(rootView, id);
            if (loadView != null) {
                id = R.id.rv;
                HeaderAndFooterRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.search_container;
                    SpaceVSearchView searchContainer = ViewBindings.findChildViewById(rootView, id);
                    if (searchContainer != null) {
                        id = R.id.search_list_mask;
                        // The mask is bound as a plain View, so the layout may use any widget type
                        // for it.
                        View searchListMask = ViewBindings.findChildViewById(rootView, id);
                        if (searchListMask != null) {
                            id = R.id.top_search_view_layout;
                            // This frame is looked up last, although it is the fourth constructor
                            // argument; the lookup order only decides which id a failure reports.
                            FrameLayout topSearchViewLayout = ViewBindings.findChildViewById(rootView, id);
                            if (topSearchViewLayout != null) {
                                // The cast requires the layout's root element to be a FrameLayout;
                                // otherwise a ClassCastException is thrown instead of a binding
                                // being returned.
                                return new SpaceForumActivityPersonPostSearchLayoutBinding((FrameLayout) rootView
                                        , contentLayout
                                        , recyclerView
                                        , loadView
                                        , topSearchViewLayout
                                        , searchContainer
                                        , searchListMask
                                );
                            }

                        }

                    }

                }

            }

        }

        // For example, if content_layout and load_view resolve but rv does not, id equals R.id.rv,
        // and getResourceName turns it into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the same FrameLayout as getRootLayout; this is the view to attach to a window or
        // parent.
        return rootLayout;
    }
}
