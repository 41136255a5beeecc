/*
 * Kotlin one-argument callback that dispatches on kind. Kind 0 passes a GroupInfoBean to the group
 * chat invitation sheet's change handler. Any other kind passes an Integer to the zone detail
 * page's member selection handler. The handler's result is returned as is, and target and arg are
 * cast to the types that branch expects.
 */
package com.vivo.space.forum.widget;

import com.vivo.space.forum.forummsg.GroupInfoBean;
import com.vivo.space.forum.zone.NewZoneDetailActivity;

import kotlin.jvm.functions.Function1;

/**
 * 群聊邀请卡片与圈子详情页回调
 */
public final class ForumCallbackFunction implements Function1 {
    public ForumCallbackFunction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public final Object target;
    public final int kind;

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                return ForumGroupChatInvitationCardBottomSheetDialogFragment.onGroupInfoChanged(
                        (ForumGroupChatInvitationCardBottomSheetDialogFragment) target, (GroupInfoBean) arg
                );
            }

            default: {
                return NewZoneDetailActivity.onMemberItemSelected((NewZoneDetailActivity) target, (Integer) arg);
            }
        }
    }
}
