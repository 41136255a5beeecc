/*
 * Sends an error for the captured follow callback to onFollowOrNotResult rather than
 * onFollowOrNotError, passing the message ahead of the code.
 */
package com.vivo.space.forum.viewmodel;

import callbacks.ErrorListener;

public final class FollowOrNotResultCallback implements ErrorListener {
    public final InterActionViewModel.FollowCallback target;

    public FollowOrNotResultCallback(InterActionViewModel.FollowCallback target) {
        this.target = target;
    }

    @Override
    public final void onError(int i, String str) {
        InterActionViewModel$doFollowOrNot$1.onFollowOrNotResult(target, str, i);
    }
}
