/*
 * Inflates the campaign list layout and holds its refresh layout, load view and recycler view in
 * public final fields. inflate looks up each child by id in order inside a labeled block, casting
 * the root to RelativeLayout between the first and second lookups. A lookup that returns null
 * breaks out to a NullPointerException naming that id's resource name. getRoot and getRootLayout
 * return the same RelativeLayout.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVSmartRefreshLayout;

public final class SpaceForumCampaignListViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final SpaceVSmartRefreshLayout refreshLayout;
    @NonNull
    public final SmartLoadView loadView;
    @NonNull
    public final HeaderAndFooterRecyclerView recyclerView;

    private SpaceForumCampaignListViewBinding(@NonNull RelativeLayout rootLayout,
        @NonNull SpaceVSmartRefreshLayout refreshLayout, @NonNull SmartLoadView loadView,
        @NonNull HeaderAndFooterRecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.refreshLayout = refreshLayout;
        this.loadView = loadView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public final RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Unlike the other bindings here, getRoot is declared with the narrower RelativeLayout return
     * type, which Java allows as a covariant override of ViewBinding's View-returning method.
     */
    @Override
    @NonNull
    public final RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SpaceForumCampaignListViewBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.space_forum_campaign_list_view, null, false);
        int id;
        missingId: {
            // The refresh layout is found under the id campaign_list_refreshLayout, not an id
            // matching the field name, so this lookup depends on that exact id staying in the
            // layout.
            id = R.id.campaign_list_refreshLayout;
            SpaceVSmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // This cast runs only after the refresh layout has been found, so a missing refresh
            // layout is reported before a wrong root type would be.
            RelativeLayout rootView_ = (RelativeLayout) rootView;

            id = R.id.load_view;
            SmartLoadView loadView = ViewBindings.findChildViewById(rootView, id);
            if (loadView == null) {
                break missingId;
            }

            id = R.id.rv;
            HeaderAndFooterRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new SpaceForumCampaignListViewBinding(rootView_, refreshLayout,
                loadView, recyclerView);
        }
        // id still holds the failed lookup, for example R.id.rv when the recycler view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
