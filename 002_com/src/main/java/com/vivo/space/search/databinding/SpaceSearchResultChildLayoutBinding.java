/*
 * Inflates the result child layout without a parent and binds its RelativeLayout root, recycler
 * view, refresh layout and load view. contentLayout is the root itself under a second reference,
 * so contentLayout and getRoot() are the same object. The three child lookups run in order, and
 * the first one that comes back null ends the block and throws a NullPointerException naming its
 * id.
 */
package com.vivo.space.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVSmartRefreshLayout;
import com.vivo.space.search.R;
import com.vivo.space.search.widget.SearchResultExposureRecyclerView;

public final class SpaceSearchResultChildLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final SearchResultExposureRecyclerView contentRecyclerView;

    @NonNull
    public final SpaceVSmartRefreshLayout refreshLayout;

    @NonNull
    public final SmartLoadView loadView;

    private SpaceSearchResultChildLayoutBinding(@NonNull RelativeLayout rootLayout,
            @NonNull RelativeLayout contentLayout,
            @NonNull SearchResultExposureRecyclerView contentRecyclerView,
            @NonNull SpaceVSmartRefreshLayout refreshLayout, @NonNull SmartLoadView loadView) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.contentRecyclerView = contentRecyclerView;
        this.refreshLayout = refreshLayout;
        this.loadView = loadView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SpaceSearchResultChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // With no parent and attachToRoot false the view is not attached here, so the caller must
        // add getRoot() to its own container.
        View rootView = inflater.inflate(R.layout.space_search_result_child_layout, null, false);
        missingId: {
            // The cast comes before any lookup, so a root of another type fails with
            // ClassCastException and never reaches the missing-view path. No break can happen on
            // this step, because id is not assigned until the next line.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            id = R.id.content_recyclerView;
            SearchResultExposureRecyclerView contentRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (contentRecyclerView == null) {
                break missingId;
            }

            id = R.id.search_child_page_refreshLayout;
            SpaceVSmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.search_result_child_fragment_load_view;
            SmartLoadView loadView = ViewBindings.findChildViewById(rootView, id);
            if (loadView == null) {
                break missingId;
            }

            // The root and contentLayout arguments both refer to rootView, so changes made through
            // either field affect the same view.
            return new SpaceSearchResultChildLayoutBinding((RelativeLayout) rootView, contentLayout,
                    contentRecyclerView, refreshLayout, loadView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
