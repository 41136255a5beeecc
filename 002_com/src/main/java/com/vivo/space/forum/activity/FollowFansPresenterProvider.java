/*
 * Lazy factory for the follow-and-fans screen; each call to invoke creates a fresh FollowHelper
 * for the activity rather than reusing one.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.utils.FollowHelper;

import kotlin.jvm.functions.Function0;

public final class FollowFansPresenterProvider implements Function0 {
    public final ForumFollowAndFansActivity activity;

    public FollowFansPresenterProvider(ForumFollowAndFansActivity activity) {
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new FollowHelper(this.activity);
    }
}
