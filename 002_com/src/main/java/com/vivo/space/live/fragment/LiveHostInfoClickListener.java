/*
 * Sends a click on whatever view it is attached to to the host info fragment's avatar click
 * handler.
 */
package com.vivo.space.live.fragment;

import android.view.View;

public final class LiveHostInfoClickListener implements View.OnClickListener {
    public final LiveHostInfoDialogFragment owner;

    public LiveHostInfoClickListener(LiveHostInfoDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        LiveHostInfoDialogFragment.onAvatarClick(owner);
    }
}
