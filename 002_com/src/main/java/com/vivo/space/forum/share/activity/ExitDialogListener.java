/*
 * Dialog button handler for leaving a share screen: it clears the saved draft through the view
 * model, then finishes the activity.
 */
package com.vivo.space.forum.share.activity;

import android.content.DialogInterface;

import com.vivo.space.forum.share.viewmodel.ShareViewModel;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final AbsShareActivity activity;

    public ExitDialogListener(AbsShareActivity absShareActivity) {
        this.activity = absShareActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        AbsShareActivity absShareActivity = this.activity;
        // The draft is cleared before finish(), so leaving through this button always discards it.
        absShareActivity.getViewModel().dispatch(ShareViewModel.ViewAction.ClearDraftAction.INSTANCE);
        absShareActivity.finish();
    }
}
