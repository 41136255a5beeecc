/*
 * Boolean callback that hides the post-detail progress view when passed false; true changes
 * nothing, so this callback never shows the view.
 */
package com.vivo.space.forum.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ForumProgressVisibilityFunction implements Function1 {
    public final ForumPostDetailListActivity activity;

    public ForumProgressVisibilityFunction(ForumPostDetailListActivity forumPostDetailListActivity) {
        this.activity = forumPostDetailListActivity;
    }

    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        int i = ForumPostDetailListActivity.DEFAULT_FLAG;
        if (!booleanValue) {
            // 8 is View.GONE, so the progress view also gives up its layout space.
            this.activity.getBinding().progressView.setVisibility(8);
        }
        return Unit.INSTANCE;
    }
}
