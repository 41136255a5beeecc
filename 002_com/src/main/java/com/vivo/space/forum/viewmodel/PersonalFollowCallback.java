/*
 * Holds a follow-personal view model so that onError can hand it, with the message before the
 * code, to the static onFollowBehaviorError handler.
 */
package com.vivo.space.forum.viewmodel;

import callbacks.ErrorListener;

public final class PersonalFollowCallback implements ErrorListener {
    public final ForumFollowPersonalViewModel viewModel;

    public PersonalFollowCallback(ForumFollowPersonalViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onError(int i, String str) {
        ForumFollowPersonalViewModel$doFollowBehavior$1.onFollowBehaviorError(viewModel, str, i);
    }
}
