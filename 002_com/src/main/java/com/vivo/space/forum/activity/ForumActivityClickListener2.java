/*
 * Routes a view click to one of five actions chosen by the integer code fixed at construction,
 * casting the stored target to the class that code expects. Code 0 and any value outside 0 to 3
 * finish an activity, while codes 1 to 3 call a static helper with the target.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.forum.utils.LivePhotoPreviewCover;
import com.vivo.space.live.fragment.ShoppingBagFragment;
import com.vivo.space.service.settings.MessageAndNotifyActivity;

public final class ForumActivityClickListener2 implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ForumActivityClickListener2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        // Any value other than 0 to 3 reaches the default branch, so the target must then be a
        // MessageAndNotifyActivity or the cast throws ClassCastException.
        switch (this.type) {
            case 0:
                int i = ForumPostReviewNotPassActivity.NO_SELECTION;
                ((ForumPostReviewNotPassActivity) obj).finish();
                return;
            case 1:
                PostDetailOperationTopActivity.toggleForumCheck((PostDetailOperationTopActivity) obj);
                return;
            case 2:
                LivePhotoPreviewCover.toggleLivePhoto((LivePhotoPreviewCover) obj);
                return;
            case 3:
                ShoppingBagFragment.onRetryClick((ShoppingBagFragment) obj);
                return;
            default:
                int i2 = MessageAndNotifyActivity.INITIAL_TYPE;
                ((MessageAndNotifyActivity) obj).finish();
                return;
        }
    }
}
