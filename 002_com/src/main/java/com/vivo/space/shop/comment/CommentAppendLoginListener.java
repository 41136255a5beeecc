/*
 * Token-verification callback that, on any result code or token-change flag, unregisters the
 * presenter's current login listener from LoginHelper.
 */
package com.vivo.space.shop.comment;

import account2.LoginHelper;
import account2.TokenVerifyListener;

final class CommentAppendLoginListener implements TokenVerifyListener {

    final CommentAppendGoodsPresenter presenter;

    CommentAppendLoginListener(CommentAppendGoodsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onTokenVerified(int resultCode, boolean tokenChanged) {
        LoginHelper.getInstance().removeListener(CommentAppendGoodsPresenter.getLoginListener(presenter));
    }
}
