/*
 * Click listener that routes to one of four actions, chosen by kind, casting the target to the
 * type that kind expects. Kind 0 shares from the personal page, kind 1 retries the like-list load,
 * and kind 2 closes the zone list. Every other value, including negatives, toggles SIM one on the
 * network view holder.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.fenlalin.callcheck.viewholder.DataNetworkViewHolder;
import com.vivo.space.forum.activity.fragment.ForumMessageLikeListFragment;
import com.vivo.space.forum.zone.ZoneListActivity;

public final class MultiTargetClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiTargetClickListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                PersonalPageWithTabActivity.onShareIconClick((PersonalPageWithTabActivity) target);
                break;
            case 1:
                ForumMessageLikeListFragment.retryLoad((ForumMessageLikeListFragment) target);
                break;
            case 2:
                int code = ZoneListActivity.DEFAULT_FLAG;
                ((ZoneListActivity) target).finish();
                break;
            default:
                DataNetworkViewHolder.toggleSimOne((DataNetworkViewHolder) target);
                break;
        }
    }
}
