/*
 * Confirm button handler that runs before a long-text post is published. When the activity flags
 * that an upgrade is needed it shows the continue-post dialog, and otherwise it sends the publish
 * request with the same bean.
 */
package com.vivo.space.forum.activity;

import android.content.DialogInterface;

import com.vivo.space.forum.entity.ForumPublishLongTextJsBean;

final class PostLongTextConfirmListener implements DialogInterface.OnClickListener {
    final PostLongTextActivity activity;
    final ForumPublishLongTextJsBean bean;

    PostLongTextConfirmListener(PostLongTextActivity postLongTextActivity, ForumPublishLongTextJsBean forumPublishLongTextJsBean) {
        this.activity = postLongTextActivity;
        this.bean = forumPublishLongTextJsBean;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i10) {
        PostLongTextActivity postLongTextActivity = this.activity;
        // The flag is read at click time, not when the listener was built, so a change between
        // showing the dialog and the click is taken into account.
        boolean z = postLongTextActivity.mNeedUpgrade;
        ForumPublishLongTextJsBean forumPublishLongTextJsBean = this.bean;
        if (z) {
            postLongTextActivity.showContinuePostDialog(forumPublishLongTextJsBean);
        } else {
            postLongTextActivity.doPublishRequest(forumPublishLongTextJsBean);
        }
    }
}
