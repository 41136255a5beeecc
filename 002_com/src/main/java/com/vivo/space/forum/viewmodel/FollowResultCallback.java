/*
 * Forwards an error for the captured follow callback to the static onFollowResult handler, with
 * the message placed before the code.
 */
package com.vivo.space.forum.viewmodel;

import callbacks.ErrorListener;

public final class FollowResultCallback implements ErrorListener {
    public final InterActionViewModel.FollowCallback target;

    public FollowResultCallback(InterActionViewModel.FollowCallback target) {
        this.target = target;
    }

    @Override
    public final void onError(int i, String str) {
        InterActionViewModel$doFollow$2.onFollowResult(target, str, i);
    }
}
