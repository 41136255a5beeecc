/*
 * Lazy factory that builds the message center's pager adapter as an inner instance of the
 * activity, backed by the activity's support fragment manager; each invoke creates a new adapter.
 */
package com.vivo.space.forum.activity;

import kotlin.jvm.functions.Function0;

public final class MessageCenterAdapterProvider implements Function0 {
    public final NewForumMessageCenterActivity activity;

    public MessageCenterAdapterProvider(NewForumMessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        NewForumMessageCenterActivity activity = this.activity;
        return activity.new MessageCenterPagerAdapter(activity.getSupportFragmentManager());
    }
}
