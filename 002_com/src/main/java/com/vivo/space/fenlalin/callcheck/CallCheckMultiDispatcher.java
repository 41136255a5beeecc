/*
 * Dispatches one callback value to one of seven screens or dialogs, chosen by the int given at
 * construction, casting the stored object and the value before each call. The resume refresh
 * branch and the image preview branch ignore the value. The reply like branch returns Unit, and
 * the rest return their handler's result.
 */
package com.vivo.space.fenlalin.callcheck;

import com.vivo.space.forum.activity.ForumPostCropActivity;
import com.vivo.space.forum.activity.ForumPostDetailListActivity;
import com.vivo.space.forum.activity.PostEditCoverBean;
import com.vivo.space.forum.activity.fragment.CommentListFragment;
import com.vivo.space.forum.campaign.CampaignListFragment;
import com.vivo.space.forum.entity.ForumCommentItemBean;
import com.vivo.space.forum.viewmodel.ActionDto;
import com.vivo.space.imagepicker.picker.fragments.ImagePreviewFragment;
import com.vivo.space.live.data.LiveOfficialCommentBean;
import com.vivo.space.live.fragment.LiveOfficialCommentDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Callback shared by several screens; {@code selector} picks the handler run on {@code target}. */
public final class CallCheckMultiDispatcher implements Function1 {
    /**
     * Values 0 to 5 have their own cases; every other value runs the official comment branch.
     */
    public final int selector;
    /**
     * Must be of the type the chosen branch casts to, or invoke throws ClassCastException.
     */
    public final Object target;

    public CallCheckMultiDispatcher(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                // The value is not read here; only the activity is passed on.
                return NetAndCallCheckMainActivity.refreshOnResume((NetAndCallCheckMainActivity) this.target);
            case 1:
                return ForumPostCropActivity.onCoverChosen((ForumPostCropActivity) this.target, (PostEditCoverBean) obj);
            case 2:
                return ForumPostDetailListActivity.onCommentRemoved((ForumPostDetailListActivity) this.target, (ForumCommentItemBean) obj);
            case 3:
                ActionDto actionDto = (ActionDto) obj;
                ((CommentListFragment) this.target).onReplyLikeChanged(actionDto, false);
                return Unit.INSTANCE;
            case 4:
                return CampaignListFragment.onCountChanged((CampaignListFragment) this.target, (Integer) obj);
            case 5:
                return ImagePreviewFragment.onMediaChanged((ImagePreviewFragment) this.target);
            default:
                return LiveOfficialCommentDialogFragment.onCommentsLoaded((LiveOfficialCommentDialogFragment) this.target, (LiveOfficialCommentBean) obj);
        }
    }
}
