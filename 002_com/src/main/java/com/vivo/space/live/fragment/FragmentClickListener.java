/*
 * Click listener whose integer kind picks one of two unrelated targets, with owner and v carrying
 * that target's arguments.
 */
package com.vivo.space.live.fragment;

import android.app.Dialog;
import android.view.View;

import com.vivo.space.search.searchresult.viewholder.SearchBannerViewHolder;

public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object v;

    public FragmentClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.v = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.v;
        Object obj2 = this.owner;
        // The casts must match the kind given at construction. For kind 0, owner must be a
        // LiveHostInfoDialogFragment and v a Dialog; for any other kind, owner must be a
        // SearchBannerViewHolder, or the click throws ClassCastException.
        switch (i) {
            case 0:
                LiveHostInfoDialogFragment.navigateToFansList((LiveHostInfoDialogFragment) obj2, (Dialog) obj);
                return;
            default:
                SearchBannerViewHolder.onFoldBannerClick((SearchBannerViewHolder) obj2, obj);
                return;
        }
    }
}
