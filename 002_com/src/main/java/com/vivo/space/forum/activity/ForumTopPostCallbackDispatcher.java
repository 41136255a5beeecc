/*
 * Function1 adapter with two uses chosen by type. Type 0 takes a top-post request and sends it
 * through the post detail list activity, and any other type takes a comment and opens its post in
 * the video detail fragment by its tid.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.activity.fragment.VideoDetailFragment;
import com.vivo.space.forum.entity.PostDetailOperationDto;

import forum.delegate.CommentUiDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ForumTopPostCallbackDispatcher implements Function1 {
    public final int type;
    public final Object data;

    public ForumTopPostCallbackDispatcher(Object obj, int i10) {
        this.type = i10;
        this.data = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object obj2 = this.data;
        switch (this.type) {
            case 0:
                PostDetailOperationDto.TopPostReqDto topPostReqDto = (PostDetailOperationDto.TopPostReqDto) obj;
                int i10 = ForumPostDetailListActivity.DEFAULT_FLAG;
                ((ForumPostDetailListActivity) obj2).requestTopPost(topPostReqDto, true);
                // Both branches return Unit, so callers get no result from the delegated calls,
                // and both pass true as the second argument.
                return Unit.INSTANCE;
            default:
                String tid = ((CommentUiDto) obj).getTid();
                ((VideoDetailFragment) obj2).openPostDetail(tid, true);
                return Unit.INSTANCE;
        }
    }
}
