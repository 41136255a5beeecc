package com.vivo.space.forum.share.fragment;

import android.view.View;

import com.vivo.space.branotro.ui.delegate.home.BranotroHonorHomeRegisterCardDelegate;
import com.vivo.space.forum.widget.ForumCommentOperationDialog;

/**
 * kind fixes both the action and the target's type: 0 is ShareVideoFragment, 1 is
 * ForumCommentOperationDialog, 2 dismisses the u_2 target, and any other kind is
 * BranotroHonorHomeRegisterCardDelegate. A mismatched target throws ClassCastException.
 */
public final class MultiActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public MultiActionClickListener(final Object obj, final int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ShareVideoFragment.pickVideoAndTrack((ShareVideoFragment) target);
                return;
            case 1:
                ForumCommentOperationDialog.onTopClick((ForumCommentOperationDialog) target);
                return;
            case 2:
                ((com.torviria.widget.dialog.u_2) target).dismiss();
                return;
            default:
                BranotroHonorHomeRegisterCardDelegate.onCardCallbackRetry((BranotroHonorHomeRegisterCardDelegate) target);
        }
    }
}
