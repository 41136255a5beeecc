/*
 * Sends a dialog button press to one of three actions, picked by the mode given at construction.
 * Mode 0 runs a LazyShareAction, mode 1 calls resetAndStartTask on a ShareVideoFragment, and any
 * other mode invokes a plain Function0.
 */
package com.vivo.space.forum.share.activity;

import android.content.DialogInterface;

import com.vivo.space.forum.share.fragment.ShareVideoFragment;

import kotlin.jvm.functions.Function0;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int mode;

    public ConfirmDialogClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Object target = this.target;
        // Each branch casts the stored target, so the target's type must match the mode or the
        // click throws ClassCastException.
        switch (mode) {
            case 0: {
                int i = ForumShareSuggestActivity.DEFAULT_INDEX;
                ((LazyShareAction) target).invoke();
                break;
            }
            case 1: {
                ShareVideoFragment.resetAndStartTask((ShareVideoFragment) target);
                break;
            }
            default: {
                ((Function0) target).invoke();
                break;
            }
        }
    }
}
