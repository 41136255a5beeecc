package com.vivo.space.live.view;

import android.view.ViewGroup;

import forum.video.confirm.ForumPostVideoConfirmController;

/**
 * Runs an action chosen by type. Type 0 does nothing; for any other value the owner must be a
 * ForumPostVideoConfirmController, whose seeking flag is then cleared.
 */
public final class ViewGroupActionRunnable implements Runnable {
    public final int type;
    public final ViewGroup owner;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                return;
            default:
                ForumPostVideoConfirmController.setSeeking((ForumPostVideoConfirmController) this.owner, false);
                return;
        }
    }

    public ViewGroupActionRunnable(ViewGroup viewGroup, int i) {
        this.type = i;
        this.owner = viewGroup;
    }
}
