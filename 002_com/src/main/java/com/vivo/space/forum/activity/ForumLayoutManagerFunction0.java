/*
 * Zero-argument function that builds a new vertical LinearLayoutManager bound to the stored
 * follow-and-fans activity on every invoke, so a caller that needs one shared instance must cache
 * the result.
 */
package com.vivo.space.forum.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.jvm.functions.Function0;

public final class ForumLayoutManagerFunction0 implements Function0 {
    public final ForumFollowAndFansActivity activity;

    public ForumLayoutManagerFunction0(ForumFollowAndFansActivity forumFollowAndFansActivity) {
        this.activity = forumFollowAndFansActivity;
    }

    public final Object invoke() {
        int i = ForumFollowAndFansActivity.DEFAULT_VALUE;
        return new LinearLayoutManager(this.activity);
    }
}
