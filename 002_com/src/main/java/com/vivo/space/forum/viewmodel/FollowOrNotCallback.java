/*
 * Routes an ErrorListener error to the static onFollowOrNotError handler with the captured follow
 * callback, putting the message ahead of the code.
 */
package com.vivo.space.forum.viewmodel;

import callbacks.ErrorListener;

public final class FollowOrNotCallback implements ErrorListener {
    public final InterActionViewModel.FollowCallback target;

    public FollowOrNotCallback(InterActionViewModel.FollowCallback target) {
        this.target = target;
    }

    @Override
    public final void onError(int i, String str) {
        InterActionViewModel$doFollowOrNot$1.onFollowOrNotError(target, str, i);
    }
}
