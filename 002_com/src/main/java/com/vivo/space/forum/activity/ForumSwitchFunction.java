/*
 * Adapts one of two state observers to a Kotlin Function1, chosen by kind. Kind 0 passes a Boolean
 * to the post detail list activity's preload-flag handler, and any other kind passes a load-data
 * flag to the multi-feeds fragment.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.activity.fragment.MultiFeedsFragment;
import com.vivo.space.forum.viewmodel.ForumDoubleFeedsViewModel;

import kotlin.jvm.functions.Function1;

public final class ForumSwitchFunction implements Function1 {
    public final int kind;
    public final Object target;

    public ForumSwitchFunction(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // The result of the chosen handler is returned as is, and target and the argument must
        // match this kind's casts.
        switch (this.kind) {
            case 0:
                return ForumPostDetailListActivity.onPreloadFlagChanged((ForumPostDetailListActivity) this.target, (Boolean) obj);
            default:
                return MultiFeedsFragment.handleFeedsState((MultiFeedsFragment) this.target, (ForumDoubleFeedsViewModel.LoadDataFlag) obj);
        }
    }
}
