/*
 * Inflates the post-page fragment layout and keeps typed references to its recycler view, refresh
 * layout and load view. inflate looks up each child by ID in a fixed order and either builds the
 * binding or throws, naming the first ID it could not find. getRoot and getRootLayout share one
 * FrameLayout root.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVSmartRefreshLayout;

public final class SpaceForumFragmentPostpageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final HeaderAndFooterRecyclerView recyclerView;

    @NonNull
    public final SpaceVSmartRefreshLayout refreshLayout;

    @NonNull
    public final SmartLoadView loadView;

    /**
     * The constructor takes the recycler view, then the load view, then the refresh layout, which
     * differs from the field order, so callers must follow this signature.
     */
    private SpaceForumFragmentPostpageBinding(@NonNull FrameLayout rootView,
                                              @NonNull HeaderAndFooterRecyclerView recyclerView,
                                              @NonNull SmartLoadView loadView,
                                              @NonNull SpaceVSmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.loadView = loadView;
    }

    @NonNull
    public static SpaceForumFragmentPostpageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // attachToRoot is false, so the optional root only supplies layout params and the caller
        // must attach the view itself.
        View view = inflater.inflate(R.layout.space_forum_fragment_postpage, root, false);
        // Reassigned before each lookup so that the throw reports the ID whose lookup returned
        // null.
        int id;
        missingId:
        {
            // The mainrv ID supplies recyclerView.
            id = R.id.mainrv;
            HeaderAndFooterRecyclerView recyclerView = (HeaderAndFooterRecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The person_post_refreshLayout ID supplies refreshLayout.
            id = R.id.person_post_refreshLayout;
            SpaceVSmartRefreshLayout refreshLayout = (SpaceVSmartRefreshLayout) ViewBindings.findChildViewById(view, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.smart_load_view;
            SmartLoadView loadView = (SmartLoadView) ViewBindings.findChildViewById(view, id);
            if (loadView == null) {
                break missingId;
            }

            // The cast assumes the root element is a FrameLayout; another type raises
            // ClassCastException.
            return new SpaceForumFragmentPostpageBinding((FrameLayout) view, recyclerView, loadView, refreshLayout);
        }
        // For example, if smart_load_view is absent, the first two checks pass and the message
        // names smart_load_view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
