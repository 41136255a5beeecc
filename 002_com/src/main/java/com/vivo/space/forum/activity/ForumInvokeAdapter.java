/*
 * Adapts a one-argument Kotlin callback to one of four handlers chosen by the construction-time
 * code, casting both the stored target and the argument to the types that handler expects. Codes 0
 * to 2 return the handler's own result, while the default refreshes the preview's confirm state
 * and returns Unit.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.activity.fragment.CommentDetailFragment;
import com.vivo.space.forum.special.ForumSpecialListActivity;
import com.vivo.space.forum.viewmodel.ActionDto;
import com.vivo.space.imagepicker.picker.activity.AbsImagePreviewActivity;
import com.vivo.space.imagepicker.picker.constants.PickedMedia;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ForumInvokeAdapter implements Function1 {
    public final int type;
    public final Object target;

    public ForumInvokeAdapter(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return ForumNormalUserGroupChatActivity.appendGroupChats((ForumNormalUserGroupChatActivity) this.target, (List) obj);
            case 1:
                return CommentDetailFragment.handleCommentDeleted((CommentDetailFragment) this.target, (ActionDto) obj);
            case 2:
                return ForumSpecialListActivity.updateRefreshState((ForumSpecialListActivity) this.target, (Boolean) obj);
            // Any code other than 0, 1 or 2 lands here, so the target must be an
            // AbsImagePreviewActivity and the argument a PickedMedia, which is cast but not
            // otherwise used.
            default:
                PickedMedia pickedMedia = (PickedMedia) obj;
                AbsImagePreviewActivity.refreshConfirmState((AbsImagePreviewActivity) this.target);
                return Unit.INSTANCE;
        }
    }
}
