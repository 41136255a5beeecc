/*
 * Maps a Kotlin one-argument callback onto four list- and data-related handlers on different
 * screens, chosen by index. The stored target must be the screen type that its case casts to, and
 * every branch returns Unit.
 */
package com.vivo.space.branotro.activity;

import com.vivo.space.fenlalin.powercheck.PowerCheckActivity;
import com.vivo.space.fenlalin.result.viewholder.data.PowerRankingBean;
import com.vivo.space.forum.activity.fragment.CommentBaseFragment;
import com.vivo.space.forum.entity.ForumCommentItemBean;
import com.vivo.space.forum.session.SessionDetailActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListDataFunction implements Function1 {
    public final Object target;
    public final int index;

    public ListDataFunction(Object func, int index) {
        this.index = index;
        target = func;
    }

    @Override
    public final Object invoke(Object obj) {
        Object target = this.target;
        Object result = null;
        switch (this.index) {
            case 0:
                BranotroHomeActivity.onTitleVisibilityChanged((BranotroHomeActivity) target, (Boolean) obj);
                result = Unit.INSTANCE;
                break;
            case 1:
                PowerCheckActivity.setRankingBean((PowerCheckActivity)target, (PowerRankingBean) obj);
                result = Unit.INSTANCE;
                break;
            case 2:
                // The comment fragment's handler is an instance method, unlike the static helpers
                // used in the other cases.
                ForumCommentItemBean bean = (ForumCommentItemBean)obj;
                ((CommentBaseFragment)target).handleCommentItem(bean);
                result = Unit.INSTANCE;
                break;
            // Index 3 and above, and any negative index, reach this branch. They require a
            // SessionDetailActivity target and a List argument.
            default:
                SessionDetailActivity.syncPicMessageData((SessionDetailActivity) target, (List) obj);
                result = Unit.INSTANCE;
        }

        return result;
    }
}
