/*
 * Share action that passes the chosen share content to the presenter callback's onItemSelected.
 * Null content is ignored, and the context and proxy callback are not used.
 */
package com.vivo.space.forum.widget;

import android.content.Context;

import app.share2.ShareAction;
import app.share2.ShareCallbackProxy;
import app.share2.ShareContent;

public final class ShareActionCallback implements ShareAction {
    final ForumShareDialogHelper presenter;

    ShareActionCallback(ForumShareDialogHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void execute(Context context, ShareContent data, ShareCallbackProxy callback) {
        if (data != null) {
            presenter.getCallback().onItemSelected(data);
        }
    }
}
