/*
 * Hands one callback value to one of seven receivers, picked by the int given at construction. The
 * stored object and the value are cast to the types each handler takes, and the handler's result
 * is returned unchanged. Five branches go to screens, one to a live view, and the last passes an
 * unboxed int.
 */
package com.vivo.space.fenlalin.callcheck;

import com.vivo.space.fenlalin.data.WifiBean;
import com.vivo.space.fenlalin.screencheck.ScreenCheckActivity;
import com.vivo.space.forum.activity.ForumPostDetailListActivity;
import com.vivo.space.forum.activity.fragment.PersonalFollowFragment;
import com.vivo.space.forum.entity.ForumCommentItemBean;
import com.vivo.space.forum.share.activity.ForumShareSuggestActivity;
import com.vivo.space.forum.utils.PostThreadType;
import com.vivo.space.live.view.LivePageCoverageCustomView;

import common.once.OneTimeValue;
import config.HotQuestionWithTips;
import serialization.w1_2;
import kotlin.jvm.functions.Function1;

/** Callback shared by several screens; {@code selector} picks the handler run on {@code target}. */
public final class CallCheckMixedDispatcher implements Function1 {
    /**
     * Values 0 to 5 have their own cases; every other value runs the last branch.
     */
    public final int selector;
    /**
     * Its type must match the chosen branch's cast, otherwise invoke throws ClassCastException.
     */
    public final Object target;

    public CallCheckMixedDispatcher(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return NetAndCallCheckMainActivity.updateWlanItem((NetAndCallCheckMainActivity) this.target, (WifiBean) obj);
            case 1:
                return ScreenCheckActivity.updateResultItems((ScreenCheckActivity) this.target, (HotQuestionWithTips) obj);
            case 2:
                return ForumPostDetailListActivity.onTopReplyChanged((ForumPostDetailListActivity) this.target, (ForumCommentItemBean.TopReplyDtosBean) obj);
            case 3:
                return PersonalFollowFragment.onFollowListChanged((PersonalFollowFragment) this.target, (OneTimeValue) obj);
            case 4:
                return ForumShareSuggestActivity.onPostThreadTypeChanged((ForumShareSuggestActivity) this.target, (PostThreadType) obj);
            case 5:
                return LivePageCoverageCustomView.onLiveStateChange((LivePageCoverageCustomView) this.target, (String) obj);
            default:
                // The Integer is unboxed before the call, so a null value throws
                // NullPointerException here.
                return w1_2.h((w1_2) this.target, ((Integer) obj).intValue());
        }
    }
}
