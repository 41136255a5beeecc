/*
 * Click handler whose action depends on a kind code: 0 finishes the group chat activity, 1 shows
 * loading and refetches in the message notify list fragment, and any other value dismisses the
 * target as a Dialog.
 */
package com.vivo.space.forum.activity;

import android.app.Dialog;
import android.view.View;

import com.vivo.space.forum.activity.fragment.ForumMessageNotifyListFragment;

public final class ContextMenuDialogClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Typed only as a context-menu listener, it is cast per kind in onClick, so the object passed
     * must be the class that kind expects.
     */
    public final View.OnCreateContextMenuListener target;

    public ContextMenuDialogClickListener(View.OnCreateContextMenuListener onCreateContextMenuListener, int n) {
        this.kind = n;
        this.target = onCreateContextMenuListener;
    }

    @Override
    public final void onClick(View view) {
        int n = this.kind;
        View.OnCreateContextMenuListener onCreateContextMenuListener = this.target;
        if (n != 0) {
            if (n != 1) {
                ((Dialog)onCreateContextMenuListener).dismiss();
            } else {
                ForumMessageNotifyListFragment.showLoadingAndFetch((ForumMessageNotifyListFragment)onCreateContextMenuListener);
            }
        } else {
            ((ForumNormalUserGroupChatActivity)onCreateContextMenuListener).finish();
        }
    }
}
