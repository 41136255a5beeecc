/*
 * Function1 that dispatches a value by kind. Kind 0 updates the group chat add button, 1 applies
 * the personal page shielded flag, 2 republishes a deleted-comment action on an event bus, and any
 * other kind appends a list of items to the special list activity.
 */
package com.vivo.space.forum.activity;

import androidx.lifecycle.MutableLiveData;

import com.vivo.space.forum.activity.fragment.CommentDetailFragment;
import com.vivo.space.forum.special.ForumSpecialListActivity;
import com.vivo.space.forum.viewmodel.ActionDto;
import com.vivo.space.lib.utils.LiveDataBus;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ForumStateFunction implements Function1 {
    public final int kind;
    public final Object target;

    public ForumStateFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return ForumNormalUserGroupChatActivity.updateAddButton((ForumNormalUserGroupChatActivity) obj, (Boolean) value);
            case 1:
                return PersonalPageWithTabActivity.onShieldedFlagChanged((PersonalPageWithTabActivity) obj, (Boolean) value);
            case 2:
                ActionDto actionDto = (ActionDto) value;
                MutableLiveData<Object> channel = LiveDataBus.getInstance().with("ReplyListDelComment");
                // fromCommentId is set from the action's own id and fromTid from the fragment's
                // tid before posting. postValue may be called off the main thread, and observers
                // of the ReplyListDelComment channel receive the value on the main thread.
                actionDto.setFromCommentId(actionDto.getId());
                actionDto.setFromTid(((CommentDetailFragment) obj).getTid());
                channel.postValue(actionDto);
                return Unit.INSTANCE;
            default:
                ((ForumSpecialListActivity) obj).appendItems((List) value);
                return Unit.INSTANCE;
        }
    }
}
