/*
 * Zero-argument Kotlin function whose body is picked by the type given at construction and applied
 * to the stored target, which is cast on each invoke.
 */
package com.vivo.space.forum.activity;

import kotlin.Unit;
import com.vivo.space.forum.utils.PostDetailActionHelper;
import com.vivo.space.live.view.LiveCommentLayout;

import kotlin.jvm.functions.Function0;

public final class ForumInvokeFunction0 implements Function0 {
    public final int type;

    public final Object target;

    public ForumInvokeFunction0(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    public final Object invoke() {
        switch (this.type) {
            case 0:
                return ForumMineZoneDetailActivity.getZoneCount((ForumMineZoneDetailActivity) this.target);
            case 1:
                PostDetailActionHelper.toggleShield((PostDetailActionHelper) this.target);
                return Unit.INSTANCE;
            // Any type other than 0 and 1 lands here. Case 1 and this case return Unit, while case
            // 0 returns whatever the zone count helper yields.
            default:
                LiveCommentLayout.onCommentListChanged((LiveCommentLayout) this.target);
                return Unit.INSTANCE;
        }
    }
}
