/*
 * Hands one callback value to one of five screens or views, by the int given at construction, and
 * returns the handler's result as it is. Each branch casts both the stored object and the value,
 * so a mismatched pairing fails with ClassCastException.
 */
package com.vivo.space.fenlalin.callcheck;

import com.vivo.space.forum.activity.fragment.CommentListFragment;
import com.vivo.space.forum.campaign.CampaignListFragment;
import com.vivo.space.forum.viewmodel.ActionDto;
import com.vivo.space.live.fragment.LiveOfficialCommentDialogFragment;
import com.vivo.space.live.view.LivePageCoverageCustomView;

import java.util.List;

import config.HotQuestionWithTips;
import kotlin.jvm.functions.Function1;

/** Callback shared by several screens; {@code selector} picks the handler run on {@code target}. */
public final class CallCheckValueDispatcher implements Function1 {
    /**
     * Values 0 to 3 have their own cases; every other value runs the live notice branch.
     */
    public final int selector;
    public final Object target;

    public CallCheckValueDispatcher(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A selector the code does not list is not rejected. It runs the last branch, which needs
        // a String value.
        switch (this.selector) {
            case 0:
                return NetAndCallCheckMainActivity.updateCheckResults((NetAndCallCheckMainActivity) this.target, (HotQuestionWithTips) obj);
            case 1:
                return CommentListFragment.onReplyAction((CommentListFragment) this.target, (ActionDto) obj);
            case 2:
                return CampaignListFragment.onMessageChanged((CampaignListFragment) this.target, (String) obj);
            case 3:
                // The List is cast without a type argument, so its elements are not type checked
                // here.
                return LiveOfficialCommentDialogFragment.onCommentListChanged((LiveOfficialCommentDialogFragment) this.target, (List) obj);
            default:
                return LivePageCoverageCustomView.onNoticeChanged((LivePageCoverageCustomView) this.target, (String) obj);
        }
    }
}
