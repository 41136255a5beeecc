/*
 * Acts as one Kotlin function for six unrelated observers, chosen by the code set in the
 * constructor. invoke casts the stored target and the argument to the types that code expects.
 * Most codes forward to a static handler on the target's class and return its result. Code 2
 * instead handles a comment-like result inline for a comment list fragment and returns Unit.
 */
package com.vivo.space.fenlalin.autochecking;

import com.vivo.space.forum.activity.fragment.ForumLogSink;
import com.vivo.space.forum.activity.ForumSuggestAndQuestionActivity;
import com.vivo.space.forum.activity.fragment.CommentListFragment;
import com.vivo.space.forum.entity.ForumBaseBean;
import com.vivo.space.forum.topic.ForumTopicListFragment;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.viewmodel.ActionDto;
import com.vivo.space.forum.viewmodel.ForumSuggestAndQuestionViewModel;
import com.vivo.space.lib.utils.LiveDataBus;
import com.vivo.space.live.fragment.LiveLandSpaceShoppingBagDialogFragment;
import com.vivo.space.service.activity.ServiceCenterPageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.dto.MixShopBagResponse;

import app.util3.FileIoUtil;

import net.welrolor.SingleUseValue;

public final class AutoCheckingCommentCallback implements Function1 {
    // selects which target callback runs
    public final int type;
    public final Object target;

    public AutoCheckingCommentCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.type) {
            case 0:
                return NewAutoCheckingFragment.startPendingCheck((NewAutoCheckingFragment) this.target, (Boolean) p0);
            case 1:
                return ForumSuggestAndQuestionActivity.onErrorCodeChanged((ForumSuggestAndQuestionActivity) this.target,
                        (ForumSuggestAndQuestionViewModel.ErrorCodeDto) p0);
            case 2:
                // Mirrors the like handling in AutoDetectResultCallback, but posts to the
                // CommentListLikeComment channel and calls back a CommentListFragment.
                ActionDto actionDto = (ActionDto) p0;
                ForumBaseBean forumBaseBean = actionDto.getForumBaseBean();
                if (forumBaseBean != null) {
                    if (forumBaseBean.getCode() == 0) {
                        LiveDataBus.getInstance().with("CommentListLikeComment").postValue(actionDto);
                    } else {
                        // A nonzero code shows the server's toast only when non-empty, yet always
                        // calls the fragment back with true.
                        String toast = forumBaseBean.getToast();
                        if (toast != null && toast.length() != 0) {
                            ForumExtend.showToast(null, forumBaseBean.getToast());
                        }
                        ((CommentListFragment) this.target).onCommentLikeChanged(actionDto, true);
                    }
                } else {
                    // A null bean counts as a network failure and gets the same fragment callback
                    // as an error code.
                    FileIoUtil.showNetExceptionMessage(new ForumLogSink());
                    ((CommentListFragment) this.target).onCommentLikeChanged(actionDto, true);
                }
                return Unit.INSTANCE;
            case 3:
                return ForumTopicListFragment.onTopicTextChanged((ForumTopicListFragment) this.target, (String) p0);
            case 4:
                return LiveLandSpaceShoppingBagDialogFragment.onShopBagResponse((LiveLandSpaceShoppingBagDialogFragment) this.target,
                        (MixShopBagResponse) p0);
            // Code 5 and every unmatched code, negative ones included, expect a
            // ServiceCenterPageActivity target and a SingleUseValue argument.
            default:
                return ServiceCenterPageActivity.onSingleUseValueReceived((ServiceCenterPageActivity) this.target, (SingleUseValue) p0);
        }
    }
}
