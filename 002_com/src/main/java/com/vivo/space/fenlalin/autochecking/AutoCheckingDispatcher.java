/*
 * Routes one Kotlin function call to seven observers by the code given at construction, casting
 * the stored target and the argument to what that code expects. Codes 0, 1, 3, 5 and the default
 * forward to static handlers on the target's class and return their result. Codes 2 and 4 do their
 * work inline and return Unit. A target that doesn't match its code fails only when invoke runs,
 * with a ClassCastException.
 */
package com.vivo.space.fenlalin.autochecking;

import android.app.Activity;
import android.content.Intent;

import com.vivo.space.fenlalin.result.FenlaLinDynamicConfigResultActivity;
import com.vivo.space.forum.activity.ForumPersonBgChosenActivity;
import com.vivo.space.forum.activity.ForumSuggestAndQuestionActivity;
import com.vivo.space.forum.activity.fragment.CommentDetailFragment;
import com.vivo.space.forum.activity.fragment.ZoneFragment;
import com.vivo.space.forum.entity.ForumBaseBean;
import com.vivo.space.forum.entity.PersonalTopBgBean;
import com.vivo.space.forum.topic.ForumTopicClassifyFragment;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.viewmodel.ActionDto;
import com.vivo.space.lib.utils.LiveDataBus;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.welrolor.SingleUseValue;

import app.forum.detail.ForumTopDetailUiHeaderBean;

import app.util3.FileIoUtil;

import com.vivo.playengine.preload.v2.SlidingWindowCallback;

public final class AutoCheckingDispatcher implements Function1 {
    // selects which target callback runs
    public final int type;
    public final Object target;

    public AutoCheckingDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (type) {
            case 0:
                return NewAutoCheckingFragment.onCheckNameChanged((NewAutoCheckingFragment) this.target, (String) p0);
            case 1:
                return FenlaLinDynamicConfigResultActivity.onDynamicConfigLoaded((FenlaLinDynamicConfigResultActivity) this.target, (SingleUseValue) p0);
            case 2:
                // Returns the chosen background to the caller: the bean goes into the result
                // intent under setBgResult, and the result code -1 equals Activity.RESULT_OK.
                PersonalTopBgBean it2 = (PersonalTopBgBean) p0;
                Intent intent = new Intent();
                intent.putExtra("setBgResult", it2);
                Unit unit = Unit.INSTANCE;
                Activity activity = (ForumPersonBgChosenActivity) this.target;
                activity.setResult(-1, intent);
                // Finishing after setResult is what delivers the intent to the activity that
                // started this one.
                activity.finish();
                return Unit.INSTANCE;
            case 3:
                return ForumSuggestAndQuestionActivity.onHeaderBeanChanged((ForumSuggestAndQuestionActivity) this.target, (ForumTopDetailUiHeaderBean) p0);
            case 4:
                // Handles a reply-like result. Code 0 posts the ActionDto to the
                // ReplyListLikeReply channel. A nonzero code shows any non-empty server toast, and
                // a null bean shows a network-error message; both of these call onReplyLikeChanged
                // with true.
                ActionDto actionDto = (ActionDto) p0;
                ForumBaseBean forumBaseBean = actionDto.getForumBaseBean();
                if (forumBaseBean != null) {
                    if (forumBaseBean.getCode() == 0) {
                        LiveDataBus.getInstance().with("ReplyListLikeReply").postValue(actionDto);
                    } else {
                        String toast = forumBaseBean.getToast();
                        if (toast != null && toast.length() != 0) {
                            ForumExtend.showToast(null, forumBaseBean.getToast());
                        }
                        ((CommentDetailFragment) this.target).onReplyLikeChanged(actionDto, true);
                    }
                } else {
                    FileIoUtil.showNetExceptionMessage(new SlidingWindowCallback());
                    ((CommentDetailFragment) this.target).onReplyLikeChanged(actionDto, true);
                }
                return Unit.INSTANCE;
            case 5:
                return ZoneFragment.onZoneListChanged((ZoneFragment) this.target, (List) p0);
            // Code 6 and any unmatched code expect a ForumTopicClassifyFragment target and a
            // String argument.
            default:
                return ForumTopicClassifyFragment.onClassifyChanged((ForumTopicClassifyFragment) this.target, (String) p0);
        }
    }
}
