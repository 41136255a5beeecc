/*
 * Routes a view click to one of several screen or controller actions. The action is chosen by an
 * integer type fixed at construction, together with the object the action runs on. The target is
 * stored untyped and cast only when the click happens, so a type paired with the wrong target
 * throws ClassCastException on click rather than at construction.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import brand.video.BrandDynamicVideoController;

import com.vivo.space.forum.activity.fragment.PersonalFollowFragment;
import com.vivo.space.forum.layout.ForumBottomInputController;

public final class ForumClickDispatchListener implements View.OnClickListener {
    public final int type;

    public final Object target;

    public ForumClickDispatchListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                ForumVideoCoverActivity.showLoading((ForumVideoCoverActivity) obj);
                return;
            case 1:
                int i = PostDetailOperationMoveActivity.defaultFlag;
                ((PostDetailOperationMoveActivity) obj).finish();
                return;
            case 2:
                PersonalFollowFragment.requestFollowPage((PersonalFollowFragment) obj);
                return;
            case 3:
                BrandDynamicVideoController.markVideoWatched((BrandDynamicVideoController) obj);
                return;
            // Any type other than 0 to 3 lands here, so the target must then be a
            // ForumBottomInputController.
            default:
                ForumBottomInputController.onLikeArticleClick((ForumBottomInputController) obj);
                return;
        }
    }
}
