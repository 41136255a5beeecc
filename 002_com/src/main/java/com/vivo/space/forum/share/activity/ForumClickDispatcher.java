/*
 * One click listener shared by unrelated screens, where type picks the static handler that
 * receives the stored target. Type 0 runs the login and token check on an AbsSharePostActivity, 1
 * confirms a ForumSendPostResultDialogFragment, 2 forwards the clicked view to
 * AutoFlipTextViewContainer.onItemClick, and any other value toggles follow on an
 * AbstractAuthorLayout.
 */
package com.vivo.space.forum.share.activity;

import android.view.View;

import com.vivo.space.forum.layout.AbstractAuthorLayout;
import com.vivo.space.forum.share.fragment.ForumSendPostResultDialogFragment;
import com.vivo.space.widget.newproduct.live.widget.AutoFlipTextViewContainer;

public final class ForumClickDispatcher implements View.OnClickListener {
    public final int type;
    /**
     * Each branch casts this object, so its runtime type must match type, or the click throws
     * ClassCastException.
     */
    public final Object target;

    public ForumClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View p1) {
        switch (type){
            case 0:
                AbsSharePostActivity.runCheckLoginAndToken((AbsSharePostActivity) target);
                break;
            case 1:
                ForumSendPostResultDialogFragment.onConfirmClick((ForumSendPostResultDialogFragment) target);
                break;
            case 2:
                AutoFlipTextViewContainer.onItemClick((AutoFlipTextViewContainer) target, p1);
                break;
            default:
                AbstractAuthorLayout.toggleFollow((AbstractAuthorLayout) target);
                break;
        }
    }
}
