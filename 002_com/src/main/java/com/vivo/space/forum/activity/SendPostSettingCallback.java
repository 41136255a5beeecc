/*
 * Kotlin Function1 that passes a ForumSelectTimeBean to the send-post settings activity's
 * vote-info handler and returns that handler's result; any other argument type throws
 * ClassCastException.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.viewmodel.ForumSelectTimeBean;

import kotlin.jvm.functions.Function1;

public final class SendPostSettingCallback implements Function1 {

    public final ForumSendPostSettingActivity activity;

    public SendPostSettingCallback(ForumSendPostSettingActivity forumSendPostSettingActivity) {
        this.activity = forumSendPostSettingActivity;
    }

    public final Object invoke(Object p1) {
        return ForumSendPostSettingActivity.onVoteInfoChanged(this.activity, (ForumSelectTimeBean) p1);
    }
}
