/*
 * Function1 with two branches by kind: 0 passes a Boolean to the post detail live-photo autoplay
 * handler and returns its result, and any other kind plays the follow animation on the video
 * detail fragment.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.activity.fragment.VideoDetailFragment;
import com.vivo.space.forum.viewmodel.InterActionViewModel;

import kotlin.jvm.functions.Function1;

public final class InterActionFunction implements Function1 {
    public final int kind;
    public final Object target;

    public InterActionFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object result) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return ForumPostDetailListActivity.onLivePhotoAutoPlayChanged((ForumPostDetailListActivity) obj, (Boolean) result);
            default:
                InterActionViewModel.AuthorFollowEvent followEvent = (InterActionViewModel.AuthorFollowEvent) result;
                // The value is cast to a follow event, which rejects other types, but only the
                // fragment is passed to the animation.
                return VideoDetailFragment.playFollowAnimation((VideoDetailFragment) obj);
        }
    }
}
