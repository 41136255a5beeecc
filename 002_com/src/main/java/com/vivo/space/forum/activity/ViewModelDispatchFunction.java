/*
 * Adapts an action result to a Kotlin Function1, chosen by kind. Kind 0 hands the ActionDto to the
 * post detail list activity and returns its result. Any other kind tells the video detail fragment
 * that the comment count changed for the source tid.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.activity.fragment.VideoDetailFragment;
import com.vivo.space.forum.viewmodel.ActionDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewModelDispatchFunction implements Function1 {
    public final int kind;
    public final Object target;

    public ViewModelDispatchFunction(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ForumPostDetailListActivity.handleActionResult((ForumPostDetailListActivity) this.target, (ActionDto) obj);
            default:
                // Only the source tid is read from the ActionDto here, and the fragment always
                // receives false with it.
                String fromTid = ((ActionDto) obj).getFromTid();
                ((VideoDetailFragment) this.target).onCommentCountChanged(fromTid, false);
                return Unit.INSTANCE;
        }
    }
}
