/*
 * Passes an ErrorListener error for a follow callback to the static onFollowError handler as
 * target, message, then code, reversing onError's order.
 */
package com.vivo.space.forum.viewmodel;

import callbacks.ErrorListener;

public final class FollowErrorCallback implements ErrorListener {
    public final InterActionViewModel.FollowCallback target;

    public FollowErrorCallback(InterActionViewModel.FollowCallback target) {
        this.target = target;
    }

    @Override
    public final void onError(int i, String str) {
        InterActionViewModel$doFollow$2.onFollowError(target, str, i);
    }
}
