/*
 * Kotlin one-argument callback that relays a value to one of three static handlers by type. It
 * passes a keyword String to the person post search, a comments bean to the comment list fragment,
 * or a single-use value to the service center page.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.activity.fragment.CommentListFragment;
import com.vivo.space.forum.entity.ForumPostCommentsBean;
import com.vivo.space.service.activity.ServiceCenterPageActivity;

import net.welrolor.SingleUseValue;

import kotlin.jvm.functions.Function1;

public final class ForumSwitchFunction1 implements Function1 {
    // Selects which callback this instance forwards to
    public final int type;
    public final Object target;

    public ForumSwitchFunction1(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return ForumPersonPostSearchActivity.onKeywordChanged((ForumPersonPostSearchActivity) this.target, (String) obj);
            case 1:
                return CommentListFragment.onCommentBeanChanged((CommentListFragment) this.target, (ForumPostCommentsBean) obj);
            // Every type other than 0 and 1 reaches this branch, and the handler's result is
            // returned unchanged.
            default:
                return ServiceCenterPageActivity.onSingleUseValueChanged((ServiceCenterPageActivity) this.target, (SingleUseValue) obj);
        }
    }
}
