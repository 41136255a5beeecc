/*
 * Lazy view supplier for two users, chosen by kind. Kind 0 looks up the SmartLoadView with id
 * load_view in the follow and fans activity, and any other kind returns the view provided by the
 * search association view holder.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.R;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.search.searchassociation.viewholder.SearchAssociationItemViewHolder;

import kotlin.jvm.functions.Function0;

public final class LoadViewProvider implements Function0 {
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i = ForumFollowAndFansActivity.DEFAULT_VALUE;
                // findViewById returns null until the content view contains load_view, so this
                // must run after the layout is set.
                return (SmartLoadView) ((ForumFollowAndFansActivity) this.target).findViewById(R.id.load_view);
            default:
                return SearchAssociationItemViewHolder.provideView((SearchAssociationItemViewHolder) this.target);
        }
    }

    public LoadViewProvider(Object target, int i) {
        this.kind = i;
        this.target = target;
    }
}
