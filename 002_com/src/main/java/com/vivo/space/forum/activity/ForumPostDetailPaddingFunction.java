/*
 * Boolean callback that always returns Unit. When passed true, it sets the bottom padding of the
 * post-detail bottom bar to the dp21 dimension and keeps the other three paddings. When passed
 * false, it leaves the bar untouched.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.lib.R;
import android.view.View;

import app.dimen.ResourceUtils;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ForumPostDetailPaddingFunction implements Function1 {
    public final ForumPostDetailListActivity activity;

    public ForumPostDetailPaddingFunction(ForumPostDetailListActivity forumPostDetailListActivity) {
        this.activity = forumPostDetailListActivity;
    }

    public final Object invoke(Object obj) {
        // The argument is unboxed directly, so a null or non-Boolean value throws.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        int i = ForumPostDetailListActivity.DEFAULT_FLAG;
        if (booleanValue) {
            ForumPostDetailListActivity forumPostDetailListActivity = this.activity;
            View view = forumPostDetailListActivity.getBinding().bottomBar;
            int dimensionPixelSize = ResourceUtils.getDimensionPixelSize(R.dimen.dp21, forumPostDetailListActivity);
            // Nothing here restores the padding on false, so once applied it stays until other
            // code changes it.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), dimensionPixelSize);
        }
        return Unit.INSTANCE;
    }
}
