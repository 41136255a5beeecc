/*
 * Wraps four observers as one Kotlin Function1. The kind chooses which static handler receives the
 * stored target, and the argument is cast to that handler's parameter type. The handler's return
 * value is what invoke returns.
 */
package com.vivo.space.branotro.activity;

import app.fenlalin.AppItemData;
import com.vivo.space.fenlalin.viewholder.CheckResultChatDelegate;
import com.vivo.space.forum.activity.fragment.PersonalRecommendFragment;
import com.vivo.space.forum.secondary.ForumSecondaryDetailActivity;
import net.welrolor.SingleUseValue;

import kotlin.jvm.functions.Function1;

public final class CheckResultDispatchFunction1 implements Function1 {
    public final int kind;
    public final Object callbackTarget;

    public CheckResultDispatchFunction1(Object callbackTarget, int kind) {
        this.kind = kind;
        this.callbackTarget = callbackTarget;
    }

    @Override
    public Object invoke(Object p1) {
        // Kinds 0 to 2 each name a handler, and any other kind reaches openResultDetail, which
        // needs a CheckResultChatDelegate target and an AppItemData argument.
        switch (kind) {
            case 0:
                return BranotroHomeActivity.onPersonalizedObserved((BranotroHomeActivity) callbackTarget, (SingleUseValue) p1);
            case 1:
                Integer num = (Integer) p1;
                return PersonalRecommendFragment.refreshAdapterItems((PersonalRecommendFragment) callbackTarget);
            case 2:
                // p1 is cast to Boolean, so the observed value must be a Boolean or this throws.
                return ForumSecondaryDetailActivity.onLiveFinishedChanged((ForumSecondaryDetailActivity) callbackTarget, (Boolean) p1);
            default:
                return CheckResultChatDelegate.openResultDetail((CheckResultChatDelegate) callbackTarget, (AppItemData) p1);
        }
    }
}
