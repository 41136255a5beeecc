/*
 * Click handler that asks the share activity's view model to start choosing images through the
 * singleton ChooseImageAction, without hiding the keyboard first.
 */
package com.vivo.space.forum.share.activity;

import android.view.View;

import com.vivo.space.forum.share.viewmodel.ShareViewModel;

public final class ResetClickListener implements View.OnClickListener {
    public final AbsShareActivity activity;

    public ResetClickListener(AbsShareActivity absShareActivity) {
        this.activity = absShareActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.getViewModel().dispatch(ShareViewModel.ViewAction.ChooseImageAction.INSTANCE);
    }
}
