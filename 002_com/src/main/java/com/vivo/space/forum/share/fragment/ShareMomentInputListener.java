/*
 * Reports step 1 through the moment fragment each time the input widget confirms an action;
 * nothing else happens on confirmation.
 */
package com.vivo.space.forum.share.fragment;

import com.vivo.space.component.widget.input.ActionCallback;

public final class ShareMomentInputListener implements ActionCallback {

    final ShareMomentFragment fragment;

    ShareMomentInputListener(final ShareMomentFragment shareMomentFragment) {
        this.fragment = shareMomentFragment;
    }

    @Override
    public final void onConfirmed() {
        fragment.reportStep("1");
    }
}
