/*
 * Deferred supplier whose result depends on the kind chosen at construction. Kind 0 builds the
 * notify tab of the message center activity, and any other kind returns the child fragment manager
 * of the comment fragment held as target.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.activity.fragment.ForumMessageCenterCommentFragment;

import kotlin.jvm.functions.Function0;

public final class ForumMessageCenterSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public ForumMessageCenterSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return NewForumMessageCenterActivity.createNotifyTab((NewForumMessageCenterActivity) this.target);
            default:
                return ((ForumMessageCenterCommentFragment) this.target).getChildFragmentManager();
        }
    }
}
