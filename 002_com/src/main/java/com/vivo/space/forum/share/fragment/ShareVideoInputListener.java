/*
 * Input action callback that calls the video fragment's reportStep with "1" when an action is
 * confirmed.
 */
package com.vivo.space.forum.share.fragment;

import com.vivo.space.component.widget.input.ActionCallback;

public final class ShareVideoInputListener implements ActionCallback {
    final ShareVideoFragment videoFragment;

    ShareVideoInputListener(ShareVideoFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public final void onConfirmed() {
        this.videoFragment.reportStep("1");
    }
}
