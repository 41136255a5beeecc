/*
 * Function1 with two branches by kind. Kind 0 passes an Integer title bar state to post detail and
 * returns its result. Any other kind reads fromTid from an ActionDto and tells the video detail
 * fragment that its comment count changed.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.activity.fragment.VideoDetailFragment;
import com.vivo.space.forum.viewmodel.ActionDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VideoDetailInvokeFunction implements Function1 {
    public final int kind;
    public final Object target;

    public VideoDetailInvokeFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return ForumPostDetailListActivity.onTitleBarStateChanged((ForumPostDetailListActivity) this.target, (Integer) value);
            default:
                String fromTid = ((ActionDto) value).getFromTid();
                ((VideoDetailFragment) this.target).onCommentCountChanged(fromTid, false);
                return Unit.INSTANCE;
        }
    }
}
