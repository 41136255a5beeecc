/*
 * Kotlin one-argument function whose index picks the action: binding interaction data to a post
 * detail page's bottom layout, or notifying a follow fragment's adapter and returning that call's
 * result.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.activity.fragment.FollowFragment;
import com.vivo.space.forum.layout.VerticalInteractionBottomLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DispatchFunction1 implements Function1 {
    public final int index;
    public final Object target;

    public DispatchFunction1(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object obj2 = this.target;
        // The invoke argument is the interaction data for index 0 and an Integer for any other
        // index; passing a different type fails the cast at run time.
        switch (this.index) {
            case 0:
                VerticalInteractionBottomLayout.InteractionDto interactionDto = (VerticalInteractionBottomLayout.InteractionDto) obj;
                int i = ForumPostDetailListActivity.DEFAULT_FLAG;
                ((ForumPostDetailListActivity) obj2).getBinding().interactionBottomLayout.bindData(interactionDto);
                return Unit.INSTANCE;
            default:
                Integer num = (Integer) obj;
                return FollowFragment.notifyAdapterChanged((FollowFragment) obj2);
        }
    }
}
