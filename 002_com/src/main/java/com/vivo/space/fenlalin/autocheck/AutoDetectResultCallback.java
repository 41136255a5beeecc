/*
 * Serves as a one-argument callback for two targets, chosen by the code given at construction.
 * Code 0 hands a Boolean to the detect activity's static handler. Every other code handles the
 * outcome of liking a comment in a comment detail fragment.
 */
package com.vivo.space.fenlalin.autocheck;

import com.vivo.space.forum.activity.fragment.CommentDetailFragment;
import com.vivo.space.forum.activity.fragment.ForumLongMath;
import com.vivo.space.forum.entity.ForumBaseBean;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.viewmodel.ActionDto;
import com.vivo.space.lib.utils.LiveDataBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.util3.FileIoUtil;

public final class AutoDetectResultCallback implements Function1 {
    // selects which target callback runs
    public final int type;
    public final Object target;

    public AutoDetectResultCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (type) {
            case 0:
                return NewAutoDetectActivity.handleDetectResult((NewAutoDetectActivity) this.target, (Boolean) p0);
            default:
                // A like result has three outcomes: success, a server error code, or no bean at
                // all.
                ActionDto actionDto = (ActionDto) p0;
                ForumBaseBean forumBaseBean = actionDto.getForumBaseBean();
                if (forumBaseBean != null) {
                    // Only code 0 counts as success; the whole ActionDto goes to the
                    // ReplyListLikeComment channel and the fragment is not called back.
                    if (forumBaseBean.getCode() == 0) {
                        LiveDataBus.getInstance().with("ReplyListLikeComment").postValue(actionDto);
                    } else {
                        // On an error code the server's toast is shown only when non-empty, but
                        // the fragment is always called back with true.
                        String toast = forumBaseBean.getToast();
                        if (toast != null && toast.length() != 0) {
                            ForumExtend.showToast(null, forumBaseBean.getToast());
                        }
                        ((CommentDetailFragment) this.target).onCommentLikeChanged(actionDto, true);
                    }
                } else {
                    // A null bean is treated as a network failure: a generic message is shown,
                    // then the fragment gets the same callback as on an error code.
                    FileIoUtil.showNetExceptionMessage(new ForumLongMath());
                    ((CommentDetailFragment) this.target).onCommentLikeChanged(actionDto, true);
                }
                return Unit.INSTANCE;
        }
    }
}
