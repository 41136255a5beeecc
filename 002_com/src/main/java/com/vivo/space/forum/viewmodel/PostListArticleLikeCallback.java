/*
 * Passes an ErrorListener error for the captured article-like listener to the static notifyError
 * handler as listener, message, code, the reverse of onError's order.
 */
package com.vivo.space.forum.viewmodel;

import callbacks.ErrorListener;

public final class PostListArticleLikeCallback implements ErrorListener {
    public final InterActionViewModel.ArticleLikeListener target;

    public PostListArticleLikeCallback(InterActionViewModel.ArticleLikeListener target) {
        this.target = target;
    }

    @Override
    public final void onError(int i, String str) {
        InterActionViewModel$doArticleLikeForPostList$1.notifyError(target, str, i);
    }
}
