/*
 * Kotlin no-argument callback whose integer chooses between building a comment list fragment and
 * finding a child view inside a gift layout.
 */
package com.vivo.space.forum.activity.fragment;

import android.os.Bundle;

import com.vivo.space.ui.floatingwindow.OutGiftLayout;

import kotlin.jvm.functions.Function0;

public final class RetryLoadListener implements Function0 {
    private final int type;
    private final Object target;

    public RetryLoadListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object findViewById;
        Object target = this.target;
        switch (type) {
            // Case 0 ignores the target. Each call returns a new
            // ForumMessageCenterCommentListFragment whose arguments mark it as opened from the
            // received-comment page.
            case 0:
                ForumMessageCenterCommentListFragment fragment = new ForumMessageCenterCommentListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("forumPageFrom", "get_comment_page");
                fragment.setArguments(bundle);
                return fragment;
            default:
                // Any other type needs the target to be an OutGiftLayout. It returns whatever
                // findViewById gives for the fixed id, which may be null.
                OutGiftLayout layout = (OutGiftLayout) target;

                findViewById = layout.findViewById(2131300581);
                return findViewById;
        }
    }
}
