/*
 * A one-argument function whose behaviour depends on kind: kind 0 hands a loaded draft to the text
 * share fragment and returns that call's result, while any other kind stops the live cover view's
 * time lottery and returns Unit.
 */
package com.vivo.space.forum.share.fragment;

import com.vivo.space.forum.entity.ShareTextDraftInfoServerBean;
import com.vivo.space.live.view.LivePageCoverageCustomView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShareTextFunctionInvoker implements Function1 {

    public final int kind;

    public final Object target;

    public ShareTextFunctionInvoker(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ShareTextFragment.onDraftInfoLoaded((ShareTextFragment) this.target, (ShareTextDraftInfoServerBean) obj);
            default:
                // The argument is ignored on this path.
                LivePageCoverageCustomView.stopTimeLottery((LivePageCoverageCustomView) this.target);
                return Unit.INSTANCE;
        }
    }
}
