/*
 * Kotlin single-argument callback that routes its value to one of three static handlers. The
 * integer given at construction picks the handler and the type of target object.
 */
package com.vivo.space.forum.activity.fragment;

import com.vivo.space.forum.share.fragment.ForumPostListPreviewStaggerFragment;
import com.vivo.space.forum.special.SpecialDetailActivity;
import com.vivo.space.forum.widget.PostViewState;
import com.vivo.space.lib.widget.loadingview.LoadState;

import forum.delegate.ZoneTabRecommendBannerItem;

import kotlin.jvm.functions.Function1;

public final class ForumCallbackDispatcher implements Function1 {
    /**
     * 0 updates a zone recommend banner and 1 adds preview items. Any other value reports a
     * load-state change.
     */
    private final int type;
    private final Object target;

    public ForumCallbackDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object specialDetailActivity;
        // The target and argument are cast without checks, so each type must be paired with the
        // matching host and value class or the call throws ClassCastException.
        switch (type) {
            case 0:
                specialDetailActivity = ZoneFragment.updateRecommendBanner((ZoneFragment) target, (ZoneTabRecommendBannerItem) obj);
                break;
            case 1:
                specialDetailActivity = ForumPostListPreviewStaggerFragment.addPreviewItems((ForumPostListPreviewStaggerFragment) target, (PostViewState) obj);
                break;
            default:
                specialDetailActivity = SpecialDetailActivity.onLoadStateChanged((SpecialDetailActivity) target, (LoadState) obj);
                break;
        }
        return specialDetailActivity;
    }
}
