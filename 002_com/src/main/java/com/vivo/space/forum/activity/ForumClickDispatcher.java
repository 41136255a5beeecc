/*
 * Routes a view click to one of two handlers chosen by kind. Kind 0 toggles the AI-content option
 * in the send-post setting activity, and any other kind opens the shop page of the live coverage
 * view.
 */
package com.vivo.space.forum.activity;

import android.view.KeyEvent;
import android.view.View;

import com.vivo.space.live.view.LivePageCoverageCustomView;

public final class ForumClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public ForumClickDispatcher(KeyEvent.Callback obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored and only the stored target gets the call, so target must
        // have the type its kind casts to.
        switch (this.kind) {
            case 0:
                ForumSendPostSettingActivity.toggleContainAiContentClick((ForumSendPostSettingActivity) this.target);
                return;
            default:
                LivePageCoverageCustomView.openShopPage((LivePageCoverageCustomView) this.target);
                return;
        }
    }
}
