/*
 * One Function0 class that dispatches on kind to one of three static calls, casting the stored
 * target to the matching type.
 */
package com.vivo.space.forum.utils;

import com.vivo.space.fenlalin.viewholder.MaintainTipsViewHolder;
import com.vivo.space.live.view.LivePageCoverageCustomView;

import kotlin.jvm.functions.Function0;

public final class SwitchFunction0 implements Function0 {
    public final int kind;
    public final Object target;

    public SwitchFunction0(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 select the first two calls; any other value, negatives included, goes to
        // MaintainTipsViewHolder. A target of the wrong type throws ClassCastException.
        switch (kind) {
            case 0:
                return ForumPostPreviewShowLivePhotoController.loadCover((ForumPostPreviewShowLivePhotoController) target);
            case 1:
                return LivePageCoverageCustomView.clearInput((LivePageCoverageCustomView) target);
            default:
                return MaintainTipsViewHolder.createLazyValue((MaintainTipsViewHolder) target);
        }
    }
}
