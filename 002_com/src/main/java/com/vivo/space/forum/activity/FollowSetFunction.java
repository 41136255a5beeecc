/*
 * Adapts one of two callbacks to a Kotlin Function1, chosen by kind. Kind 0 forwards a Boolean to
 * the post detail list activity's next-page handler, and any other kind hands a Set to the follow
 * fragment's remove-by-ids method.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.activity.fragment.FollowFragment;

import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class FollowSetFunction implements Function1 {
    public final int kind;
    public final Object target;

    public FollowSetFunction(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // target and the argument must match the casts for this kind, or invoke throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return ForumPostDetailListActivity.onPageHasNext((ForumPostDetailListActivity) this.target, (Boolean) obj);
            default:
                return FollowFragment.removeItemsByIds((FollowFragment) this.target, (Set) obj);
        }
    }
}
