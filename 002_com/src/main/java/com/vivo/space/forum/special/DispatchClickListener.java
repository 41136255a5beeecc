/*
 * One click listener class serves three unrelated screens, picking the action by the type int and
 * casting target and argument to what that action needs.
 */
package com.vivo.space.forum.special;

import android.app.Dialog;
import android.view.View;

import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.live.fragment.LiveHostInfoDialogFragment;
import com.vivo.space.search.searchresult.viewholder.SearchBannerViewHolder;

public final class DispatchClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object argument;

    public DispatchClickListener(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        // The casts run only on click, so a target or argument of the wrong class for its type
        // fails there with a ClassCastException, not at construction.
        switch (type) {
            case 0:
                ForumSpecialListActivity.reloadData((SmartLoadView) target, (ForumSpecialListActivity) argument);
                break;
            case 1:
                LiveHostInfoDialogFragment.navigateToFollowList((LiveHostInfoDialogFragment) target, (Dialog) argument);
                break;
            default:
                SearchBannerViewHolder.onBannerClick((SearchBannerViewHolder) target, argument);
                break;
        }
    }
}
