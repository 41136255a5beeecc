/*
 * Supplies the follow-and-fans screen's title bar on demand, looking it up by view id on each
 * call, so it returns null while the layout does not yet hold that view.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.R;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

import kotlin.jvm.functions.Function0;

public final class ForumToolbarProvider implements Function0 {
    public final ForumFollowAndFansActivity activity;

    public ForumToolbarProvider(ForumFollowAndFansActivity forumFollowAndFansActivity) {
        this.activity = forumFollowAndFansActivity;
    }

    @Override
    public final Object invoke() {
        return (SpaceVToolbar) this.activity.findViewById(R.id.simple_title_bar);
    }
}
