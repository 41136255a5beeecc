/*
 * Routes a click to one of two owners: type picks the action, and owner is cast to the matching
 * class only when the click arrives.
 */
package com.vivo.space.live.controller;

import android.view.View;

import com.vivo.space.live.fragment.LiveLandSpaceShoppingBagDialogFragment;

public final class LiveClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;

    public LiveClickListener(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Any type other than 0 takes the shopping-bag retry path; a mismatched owner throws
        // ClassCastException at click time.
        switch (type) {
            case 0: {
                ((LiveCommentController2) owner).onUnreadHintClick();
                break;
            }
            default: {
                LiveLandSpaceShoppingBagDialogFragment.onRetryLoad((LiveLandSpaceShoppingBagDialogFragment) owner);
                break;
            }
        }
    }
}
