/*
 * Adapts five observers to one Kotlin Function1 selected by kind. Kinds 0 and 2 hand data to a
 * home or forum detail handler and return Unit. Kind 1 finishes the push settings load-more
 * directly from a one-time value. Kinds 3 and above return whatever the live danmaku or coverage
 * handler returns.
 */
package com.vivo.space.branotro.activity;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.vivo.space.forum.activity.ForumPushSettingsActivity;
import com.vivo.space.forum.secondary.ForumSecondaryDetailActivity;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.live.controller.LivePageDanmakuController;
import com.vivo.space.live.view.LivePageCoverageCustomView;

import java.util.ArrayList;

import common.once.OneTimeValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResultDispatchFunction1 implements Function1 {
    public final int kind;
    public final Object callbackTarget;

    public ResultDispatchFunction1(Object callbackTarget, int kind) {
        this.kind = kind;
        this.callbackTarget = callbackTarget;
    }

    @Override
    public Object invoke(Object p1) {
        // The stored target must match the kind. For example, kind 1 needs a
        // ForumPushSettingsActivity, and kind 4 or higher needs a LivePageCoverageCustomView with
        // a String argument.
        switch (kind) {
            case 0:
                BranotroHomeActivity.updateProtectList((BranotroHomeActivity) callbackTarget, (ArrayList) p1);
                // Unit.INSTANCE is returned here because updateProtectList's result is not
                // forwarded, and Kotlin callers expect a Unit from a function typed as returning
                // Unit.
                return Unit.INSTANCE;
            case 1:
                OneTimeValue value = (OneTimeValue) p1;
                int i = ForumPushSettingsActivity.INIT_FLAG;
                // The follow list's hasNext ends the running load-more. A null value changes
                // nothing; false shows the no-more-data footer, true leaves later pages loadable.
                Boolean result = (Boolean) value.take();
                // A null result skips both branches, so the refresh layout's load-more state stays
                // as it was.
                if (result != null) {
                    ForumPushSettingsActivity activity = (ForumPushSettingsActivity) callbackTarget;
                    if (!result) {
                        activity.getBinding().pushSettingRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        activity.getBinding().pushSettingRefreshLayout.finishLoadMore();
                    }
                }
                return Unit.INSTANCE;
            case 2:
                ForumSecondaryDetailActivity.onLoadStateChanged((ForumSecondaryDetailActivity) callbackTarget, (LoadState) p1);
                return Unit.INSTANCE;
            case 3:
                // Unlike kinds 0 to 2, this handler's own return value is passed back to the
                // caller.
                return LivePageDanmakuController.sendGifDanmaku((LivePageDanmakuController) callbackTarget, (GifDrawable) p1);
            default:
                return LivePageCoverageCustomView.onBannerMessage((LivePageCoverageCustomView) callbackTarget, (String) p1);
        }
    }
}
