/*
 * Looks up one view or list for its owner on demand, chosen by the type code. Type 0 returns the
 * fans list refresh layout of the follow-and-fans activity, and type 1 returns the search box text
 * view of the search activity. Any other type returns the quick recycler of a search association
 * item holder. The owner must be the class its type expects, or the cast throws.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.R;
import com.torviria.widget.smartrefresh.VSmartRefreshLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.search.SearchActivity;
import com.vivo.space.search.searchassociation.viewholder.SearchAssociationItemViewHolder;

import kotlin.jvm.functions.Function0;

/**
 * A generic Kotlin Function0 implementation that delegates to different source methods
 * based on the type.
 *
 */
public final class FourthDetectChecker implements Function0 {
    public final int type;
    public final Object owner;

    public FourthDetectChecker(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int viewId;
        int i;
        switch (this.type) {
            case 0: {
                ForumFollowAndFansActivity activity = (ForumFollowAndFansActivity) this.owner;
                int defaultValue = ForumFollowAndFansActivity.DEFAULT_VALUE;
                viewId = R.id.mine_fans_refreshLayout;
                // If the activity's layout has no view with this id, findViewById gives null and
                // the cast passes that null through.
                return (VSmartRefreshLayout) activity.findViewById(viewId);
            }
            case 1: {
                SearchActivity activity = (SearchActivity) this.owner;
                i = SearchActivity.DEFAULT_FLAG;
                // The search box id comes from the search module's R class, not the forum one.
                int searchBoxId = com.vivo.space.search.R.id.search_box;
                return (SpaceTextView) activity.findViewById(searchBoxId);
            }
            default: {
                SearchAssociationItemViewHolder holder = (SearchAssociationItemViewHolder) this.owner;
                return SearchAssociationItemViewHolder.getQuickRecycler(holder);
            }
        }
    }
}
