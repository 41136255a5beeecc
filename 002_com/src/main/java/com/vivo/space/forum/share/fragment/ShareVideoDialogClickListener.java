/*
 * Dispatches a click by kind: 0 retries the upload on a ShareVideoFragment target, any other kind
 * calls onHotClick on a ForumCommentOperationDialog target.
 */
package com.vivo.space.forum.share.fragment;

import android.view.View;

import com.vivo.space.forum.widget.ForumCommentOperationDialog;

public final class ShareVideoDialogClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Its type must match kind or the cast throws ClassCastException.
     */
    public final Object target;

    public ShareVideoDialogClickListener(final Object obj, final int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ShareVideoFragment.retryUpload((ShareVideoFragment) target);
                return;
            default:
                ForumCommentOperationDialog.onHotClick((ForumCommentOperationDialog) target);
        }
    }
}
