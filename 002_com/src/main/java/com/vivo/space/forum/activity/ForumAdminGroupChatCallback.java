/*
 * Adapts a Kotlin one-argument function to the administrator group chat screen: each call casts
 * its argument to Boolean and passes it, with the held activity, to the static
 * onGroupChatStateChanged handler, returning that handler's result.
 */
package com.vivo.space.forum.activity;

import kotlin.jvm.functions.Function1;

public final class ForumAdminGroupChatCallback implements Function1 {
    public final ForumAdministratorGroupChatActivity activity;

    public ForumAdminGroupChatCallback(ForumAdministratorGroupChatActivity forumAdministratorGroupChatActivity) {
        this.activity = forumAdministratorGroupChatActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ForumAdministratorGroupChatActivity.onGroupChatStateChanged(this.activity, (Boolean) obj);
    }
}
