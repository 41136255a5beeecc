/*
 * Wraps three observers as a Kotlin Function1 whose kind picks the handler. The handlers are the
 * home activity's accessories observer, the video list's publish result and the share fragment's
 * uploaded media result.
 */
package com.vivo.space.branotro.activity;

import kotlin.Unit;

import com.vivo.space.forum.activity.ForumVideoListActivity;
import com.vivo.space.forum.entity.CommentAndReplyPublishDto;
import com.vivo.space.forum.share.fragment.ShareVideoFragment;
import net.welrolor.SingleUseValue;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class VideoCallbackDispatchFunction1 implements Function1 {
    public final int kind;
    public final Object callbackTarget;

    public VideoCallbackDispatchFunction1(Object callbackTarget, int kind) {
        this.kind = kind;
        this.callbackTarget = callbackTarget;
    }

    @Override
    public Object invoke(Object p1) {
        switch (kind) {
            case 0:
                // Only kind 0 discards its handler's result and returns Unit. The other kinds pass
                // the handler's return value back unchanged.
                BranotroHomeActivity.onAccessoriesObserved((BranotroHomeActivity) callbackTarget, (SingleUseValue) p1);
                return Unit.INSTANCE;
            case 1:
                return ForumVideoListActivity.onPublishResult((ForumVideoListActivity) callbackTarget, (CommentAndReplyPublishDto) p1);
            default:
                return ShareVideoFragment.onUploadedMediaResult((ShareVideoFragment) callbackTarget, (List) p1);
        }
    }
}
