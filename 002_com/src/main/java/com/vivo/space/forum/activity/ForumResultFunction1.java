/*
 * One-argument function that hands a loaded or published result to one of four screens, picked by
 * the type given at construction. The result is a top background, a comment publish result, a
 * refresh flag or a topic class list. Target and argument are cast on each call, and the helper's
 * return value is passed back unchanged.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.activity.fragment.CommentDetailFragment;
import com.vivo.space.forum.activity.fragment.ZoneFragment;
import com.vivo.space.forum.entity.CommentAndReplyPublishDto;
import com.vivo.space.forum.entity.PersonalTopBgBean;
import com.vivo.space.forum.topic.ForumTopicClassifyFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ForumResultFunction1 implements Function1 {
    public final int type;

    public final Object target;

    public ForumResultFunction1(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return ForumPersonBgChosenActivity.onTopBgLoaded((ForumPersonBgChosenActivity) this.target, (PersonalTopBgBean) obj);
            case 1:
                return CommentDetailFragment.handlePublishResult((CommentDetailFragment) this.target, (CommentAndReplyPublishDto) obj);
            case 2:
                return ZoneFragment.onRefreshRequested((ZoneFragment) this.target, (Boolean) obj);
            // Any type other than 0, 1 or 2 is treated as the topic classify case.
            default:
                return ForumTopicClassifyFragment.onTopicClassesLoaded((ForumTopicClassifyFragment) this.target, (List) obj);
        }
    }
}
