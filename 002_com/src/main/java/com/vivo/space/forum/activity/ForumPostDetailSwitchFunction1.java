/*
 * Kotlin one-argument callback that serves two screens through one class. Type 0 passes a comments
 * bean to the post detail activity's handler, and every other type passes a List to the special
 * detail activity's handler. It returns whatever that handler returns.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.entity.ForumPostCommentsBean;
import com.vivo.space.forum.special.SpecialDetailActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ForumPostDetailSwitchFunction1 implements Function1 {
    // Selects which callback this instance forwards to
    public final int type;
    public final ForumBaseActivity activity;

    public ForumPostDetailSwitchFunction1(ForumBaseActivity forumBaseActivity, int i) {
        this.type = i;
        this.activity = forumBaseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return ForumPostDetailListActivity.onCommentBeanChanged((ForumPostDetailListActivity) this.activity, (ForumPostCommentsBean) obj);
            // Nonzero types need the activity to be a SpecialDetailActivity; a mismatched pair
            // throws ClassCastException when invoked.
            default:
                return SpecialDetailActivity.onListChanged((SpecialDetailActivity) this.activity, (List) obj);
        }
    }
}
