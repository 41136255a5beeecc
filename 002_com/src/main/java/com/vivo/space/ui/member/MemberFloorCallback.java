/*
 * Receives the page script's blur-state changes and posts each one through a_2.a() as an
 * AlphaRunnable, so the header is updated from the posted task rather than inside the callback.
 */
package com.vivo.space.ui.member;

import androidx.constraintlayout.core.dsl.a_2;

import com.vivo.space.web.js.MemberJs;

final class MemberFloorCallback implements MemberJs.BlurStateListener {
    final MemberFragment fragment;

    MemberFloorCallback(MemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBlurStateChanged(final boolean show) {
        a_2.a().post(new AlphaRunnable(MemberFloorCallback.this, show));
    }
}
