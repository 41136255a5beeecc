/*
 * Receives one value from a Kotlin callback and hands it to one of four screens, picked by the int
 * given at construction. The comment list branch checks the server result of a like action itself.
 * Success is posted on a shared LiveData channel; a failure or a missing result shows a message
 * and calls onReplyLikeChanged with true. The other branches cast the value and forward it,
 * returning the handler's result or Unit.
 */
package com.vivo.space.fenlalin.callcheck;

import com.vivo.space.forum.activity.fragment.CommentListFragment;
import com.vivo.space.forum.activity.fragment.ForumLogSink;
import com.vivo.space.forum.entity.ForumBaseBean;
import com.vivo.space.forum.share.activity.ForumShareSuggestActivity;
import com.vivo.space.forum.share.viewmodel.FeedbackShareViewModel;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.viewmodel.ActionDto;
import com.vivo.space.live.view.LivePageCoverageCustomView;
import com.vivo.space.lib.utils.LiveDataBus;

import app.util3.FileIoUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Callback shared by several screens; {@code selector} picks the handler run on {@code target}. */
public final class CallCheckCommentDispatcher implements Function1 {
    public final int selector;
    public final Object target;

    public CallCheckCommentDispatcher(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.selector;
        Object obj2 = this.target;
        // Only 0, 1 and 2 have their own cases; any other int runs the live order branch, which
        // needs an Integer value.
        switch (i) {
            case 0:
                // The value must be a SimServiceInfo. Unit is returned in place of any result from
                // forwardDataNetEventA.
                NetAndCallCheckMainActivity.forwardDataNetEventA((NetAndCallCheckMainActivity) obj2, (SimStateListener.SimServiceInfo) obj);
                return Unit.INSTANCE;
            case 1:
                ActionDto actionDto = (ActionDto) obj;
                ForumBaseBean e = actionDto.getBaseBean();
                CommentListFragment commentListFragment = (CommentListFragment) obj2;
                // A null base bean takes the same fallback as a failing code, but shows the
                // generic network exception message instead of a server toast.
                if (e != null) {
                    // Code 0 is the only success value. For example, code 0 posts actionDto on
                    // "CommentListLikeReply", while code 1 or -1 takes the error path.
                    if (e.getCode() == 0) {
                        LiveDataBus.getDefault().getChannel("CommentListLikeReply").postValue(actionDto);
                    } else {
                        String toast = e.getToast();
                        // A null or empty toast is not shown, but onReplyLikeChanged still runs
                        // afterwards.
                        if (toast != null && toast.length() != 0) {
                            ForumExtend.showToast(null, e.getToast());
                        }
                        commentListFragment.onReplyLikeChanged(actionDto, true);
                    }
                } else {
                    FileIoUtil.showNetExceptionMessage(new ForumLogSink());
                    commentListFragment.onReplyLikeChanged(actionDto, true);
                }
                return Unit.INSTANCE;
            case 2:
                return ForumShareSuggestActivity.onFeedbackShareResult((ForumShareSuggestActivity) obj2, (FeedbackShareViewModel.FeedbackShareResult) obj);
            default:
                return LivePageCoverageCustomView.onOrderSuccess((LivePageCoverageCustomView) obj2, (Integer) obj);
        }
    }
}
