package com.vivo.space.forum.share.fragment;

import com.vivo.space.component.widget.input.ActionCallback;

/**
 * Reports step 1 through the text fragment each time the input widget confirms an action; nothing
 * else happens on confirmation.
 */
public final class ShareTextInputListener implements ActionCallback {

    final ShareTextFragment fragment;

    ShareTextInputListener(final ShareTextFragment shareTextFragment) {
        this.fragment = shareTextFragment;
    }

    @Override
    public final void onConfirmed() {
        fragment.reportStep("1");
    }
}
