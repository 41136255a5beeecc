/*
 * Passes one callback value to one of six screens or views, chosen by the int set at construction,
 * and returns whatever that handler returns. The comment like branch returns Unit instead. The
 * last branch ignores the value.
 */
package com.vivo.space.fenlalin.callcheck;

import com.vivo.space.forum.activity.ForumPostDetailListActivity;
import com.vivo.space.forum.activity.fragment.CommentListFragment;
import com.vivo.space.forum.campaign.CampaignListFragment;
import com.vivo.space.forum.entity.ForumLocationReplyServerBean;
import com.vivo.space.forum.viewmodel.ActionDto;
import com.vivo.space.live.fragment.LiveOfficialCommentDialogFragment;
import com.vivo.space.live.view.LivePageCoverageCustomView;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import network.sim.DataNetworkBean;

/** Callback shared by several screens; {@code selector} picks the handler run on {@code target}. */
public final class CallCheckEventDispatcher implements Function1 {
    /**
     * Values 0 to 4 have their own cases; every other value runs the live share branch.
     */
    public final int selector;
    /**
     * Must match the type the chosen branch casts to, otherwise invoke throws ClassCastException.
     */
    public final Object target;

    public CallCheckEventDispatcher(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return NetAndCallCheckMainActivity.updateDataNetwork((NetAndCallCheckMainActivity) this.target, (DataNetworkBean) obj);
            case 1:
                return ForumPostDetailListActivity.onLocationReplyReceived((ForumPostDetailListActivity) this.target, (ForumLocationReplyServerBean) obj);
            case 2:
                ActionDto actionDto = (ActionDto) obj;
                ((CommentListFragment) this.target).onCommentLikeChanged(actionDto, false);
                return Unit.INSTANCE;
            case 3:
                return CampaignListFragment.onStateChanged((CampaignListFragment) this.target, (Boolean) obj);
            case 4:
                return LiveOfficialCommentDialogFragment.onCommentLoadResult((LiveOfficialCommentDialogFragment) this.target, (Pair) obj);
            default:
                // The value passed to invoke is not read in this branch.
                return LivePageCoverageCustomView.onShareClicked((LivePageCoverageCustomView) this.target);
        }
    }
}
