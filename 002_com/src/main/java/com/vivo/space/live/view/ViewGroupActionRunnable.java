package com.vivo.space.live.view;

import android.view.ViewGroup;

import forum.video.confirm.ForumPostVideoConfirmController;

/**
 * Runs one of two actions, chosen by type. The owner must be a LivePageCoverageCustomView for type
 * 0 and a ForumPostVideoConfirmController for any other value, whose seeking flag is then cleared.
 */
public final class ViewGroupActionRunnable implements Runnable {
    public final int type;
    public final ViewGroup owner;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                LivePageCoverageCustomView.runPostedAction((LivePageCoverageCustomView) this.owner);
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
