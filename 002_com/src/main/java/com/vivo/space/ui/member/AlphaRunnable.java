/*
 * Applies a blur visibility change to a fragment's header: full blur alpha with the divider shown
 * when visible, and zero alpha with the divider hidden otherwise.
 */
package com.vivo.space.ui.member;

import com.torviria.core.blur.VBlurLinearLayout;

final class AlphaRunnable implements Runnable {
    final MemberFloorCallback callback;
    final boolean visible;

    AlphaRunnable(MemberFloorCallback callback, boolean visible) {
        this.callback = callback;
        this.visible = visible;
    }

    @Override
    public void run() {
        MemberFloorCallback owner = this.callback;
        VBlurLinearLayout layout = MemberFragment.getBlurLayout(owner.fragment);
        boolean show = this.visible;
        layout.setBlurAlpha(show ? 1.0F : 0.0F);
        MemberFragment.getBlurLayout(owner.fragment).setShowDivider(show);
    }
}
