/*
 * A soft-input listener bound to one comment fragment. On each visibility change it passes the new
 * state, with a message and a tag, to a helper, then stores it on the fragment via
 * setFacePanelShown.
 */
package com.vivo.space.forum.activity.fragment;

import com.vivo.space.component.widget.input.KeyBoardController;

public final class BitmapLoadCallback implements KeyBoardController.SoftInputListener {
    final CommentBaseFragment fragment;

    BitmapLoadCallback(CommentBaseFragment commentBaseFragment) {
        this.fragment = commentBaseFragment;
    }

    @Override
    public final void onSoftInputChanged(boolean z) {
        androidx.fragment.app.x_2.c("onFacePanelStateListener isShown ", "CommentBaseFragment", z);
        CommentBaseFragment.setFacePanelShown(this.fragment, z);
    }
}
