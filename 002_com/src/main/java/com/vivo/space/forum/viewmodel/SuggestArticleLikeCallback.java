/*
 * Holds no state; onError passes code then message, in onError's own order, to the static
 * showErrorToast handler.
 */
package com.vivo.space.forum.viewmodel;

import callbacks.ErrorListener;

public final class SuggestArticleLikeCallback implements ErrorListener {
    public SuggestArticleLikeCallback() { }

    @Override
    public final void onError(int i, String str) {
        InterActionViewModel$doArticleLikeForSuggest$1.showErrorToast(i, str);
    }
}
