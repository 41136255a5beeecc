/*
 * Click listener class for four targets, chosen by kind. Kind 0 finishes the post crop activity, 1
 * runs the personal page share action, 2 opens the comment adapter's media picker, and any other
 * kind opens the bottom input controller's select-at action. The target object must be of the type
 * its kind casts to.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.forum.layout.ForumBottomInputController;
import com.vivo.space.shop.comment.view.CommentMediaPickAdapter;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    int i = ForumPostCropActivity.DEFAULT_VALUE;
                    ((ForumPostCropActivity) this.target).finish();
                    return;
                }
            case 1:
                PersonalPageWithTabActivity.onShareButtonClick((PersonalPageWithTabActivity) this.target);
                return;
            case 2:
                CommentMediaPickAdapter.openPicker((CommentMediaPickAdapter) this.target);
                return;
            default:
                ForumBottomInputController.openSelectAt((ForumBottomInputController) this.target);
                return;
        }
    }

    public MultiClickListener(Object target, int i) {
        this.kind = i;
        this.target = target;
    }
}
