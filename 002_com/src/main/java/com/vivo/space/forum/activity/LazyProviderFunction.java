/*
 * Function0 factory whose product depends on kind: 0 gives a new FollowAndFansPresenter for the
 * follow-and-fans activity, and any other value asks the live coverage view to create its
 * controller.
 */
package com.vivo.space.forum.activity;

import android.view.KeyEvent;

import com.vivo.space.forum.action.FollowAndFansPresenter;
import com.vivo.space.live.view.LivePageCoverageCustomView;

import kotlin.jvm.functions.Function0;

public final class LazyProviderFunction implements Function0 {
    public final int kind;
    public final KeyEvent.Callback host;

    public LazyProviderFunction(KeyEvent.Callback host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        KeyEvent.Callback host = this.host;
        // The host is cast only inside the chosen branch, so it must match that kind or invoke
        // throws ClassCastException.
        switch (kind) {
            case 0:
                return new FollowAndFansPresenter((ForumFollowAndFansActivity) host);
            default:
                return LivePageCoverageCustomView.createCoverageController((LivePageCoverageCustomView) host);
        }
    }
}
