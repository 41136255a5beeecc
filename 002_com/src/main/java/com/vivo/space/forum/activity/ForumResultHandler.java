/*
 * Kotlin Function1 that passes its argument to a static handler on the activity it holds, chosen
 * by type. Type 0 passes a ForumSelectTimeBean as vote info to a long-vote post screen, and any
 * other value passes a String upload result to the video cover screen.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.viewmodel.ForumSelectTimeBean;

import kotlin.jvm.functions.Function1;

public final class ForumResultHandler implements Function1 {

    public final ForumBaseActivity activity;
    public final int type;

    public ForumResultHandler(ForumBaseActivity forumBaseActivity, int i) {
        this.type = i;
        this.activity = forumBaseActivity;
    }

    public final Object invoke(Object p1) {
        Object msg = (Object) this.activity;
        switch (type) {
            case 0:
                ForumSelectTimeBean bean = (ForumSelectTimeBean) p1;
                return ForumPostLongVoteTextActivity.onVoteInfoChanged((ForumPostLongVoteTextActivity) msg, bean);
            default:
                String msg2 = (String) p1;
                return ForumVideoCoverActivity.onUploadResult((ForumVideoCoverActivity) msg, msg2);
        }
    }
}
