/*
 * Routes a one-argument Kotlin callback by the construction-time code. Code 0 hands post detail
 * data to the post detail activity's handler. Any other code ignores its Integer argument and
 * re-enables the video fragment's follow click. The handler's result becomes the callback's
 * result.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.activity.fragment.VideoDetailFragment;
import com.vivo.space.forum.entity.ForumPostDetailServerBean;

import kotlin.jvm.functions.Function1;

public final class ForumPostDetailDispatcher implements Function1 {
    public final int type;
    public final Object target;

    public ForumPostDetailDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return ForumPostDetailListActivity.handleDetailData((ForumPostDetailListActivity) this.target, (ForumPostDetailServerBean.DataBean) obj);
            default:
                Integer num = (Integer) obj;
                return VideoDetailFragment.enableFollowClick((VideoDetailFragment) this.target);
        }
    }
}
