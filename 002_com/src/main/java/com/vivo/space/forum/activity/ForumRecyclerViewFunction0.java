/*
 * Zero-argument function that looks up the mRv view in the stored follow-and-fans activity on each
 * call and returns it cast to HeaderAndFooterRecyclerView. It yields null while no view with that
 * id is attached, and it throws if the view is of another class.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.R;
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;

import kotlin.jvm.functions.Function0;

public final class ForumRecyclerViewFunction0 implements Function0 {
    public final ForumFollowAndFansActivity activity;

    public ForumRecyclerViewFunction0(ForumFollowAndFansActivity forumFollowAndFansActivity) {
        this.activity = forumFollowAndFansActivity;
    }

    public final Object invoke() {
        int i = ForumFollowAndFansActivity.DEFAULT_VALUE;
        int i2 = R.id.mRv;
        return (HeaderAndFooterRecyclerView) this.activity.findViewById(i2);
    }
}
