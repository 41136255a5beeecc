/*
 * Adapts three observers to a Kotlin Function1. The kind picks the handler, the stored
 * KeyEvent.Callback is cast to that handler's activity or view type, and the handler's return
 * value is passed back to the caller.
 */
package com.vivo.space.branotro.activity;

import android.view.KeyEvent;

import app.branotro.card.CardState2;
import com.vivo.space.forum.entity.ForumSecondaryTabDataBean;
import com.vivo.space.forum.secondary.ForumSecondaryDetailActivity;
import com.vivo.space.live.view.LivePageCoverageCustomView;

import kotlin.jvm.functions.Function1;

public final class LiveCallbackDispatchFunction1 implements Function1 {
    public final int kind;
    public final KeyEvent.Callback callbackTarget;

    public LiveCallbackDispatchFunction1(KeyEvent.Callback callbackTarget, int kind) {
        this.kind = kind;
        this.callbackTarget = callbackTarget;
    }

    @Override
    public Object invoke(Object p1) {
        // Kind 0 needs a CardState2 argument and kind 1 a ForumSecondaryTabDataBean. Kind 2 or any
        // higher value parses a coupon from a String argument on the live coverage view.
        switch (kind) {
            case 0:
                return BranotroHomeActivity.onProtectTitleChanged((BranotroHomeActivity) callbackTarget, (CardState2) p1);
            case 1:
                return ForumSecondaryDetailActivity.bindPageData((ForumSecondaryDetailActivity) callbackTarget, (ForumSecondaryTabDataBean) p1);
            default:
                return LivePageCoverageCustomView.parseCoupon((LivePageCoverageCustomView) callbackTarget, (String) p1);
        }
    }
}
