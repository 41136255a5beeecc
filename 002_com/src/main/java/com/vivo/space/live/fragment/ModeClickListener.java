/*
 * Click listener whose integer kind chooses between two unrelated targets. Kind 0 opens the follow
 * list from a live host info dialog, and any other kind forwards the click to a search banner view
 * holder's live-banner handler.
 */
package com.vivo.space.live.fragment;

import android.app.Dialog;
import android.view.View;

import com.vivo.space.search.searchresult.viewholder.SearchBannerViewHolder;

public final class ModeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object v;

    public ModeClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.v = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.v;
        Object obj2 = this.owner;
        // owner and v must match the kind; otherwise the cast throws ClassCastException.
        switch (i) {
            case 0:
                LiveHostInfoDialogFragment.navigateToFollowListFromDialog((LiveHostInfoDialogFragment) obj2, (Dialog) obj);
                return;
            default:
                SearchBannerViewHolder.onLiveBannerClick((SearchBannerViewHolder) obj2, obj);
                return;
        }
    }
}
