/*
 * Click handler on a share screen: it hides the soft keyboard, then asks the activity's view model
 * to start choosing a video through the singleton ChooseVideoAction.
 */
package com.vivo.space.forum.share.activity;

import android.view.View;

import com.vivo.space.forum.share.viewmodel.ShareViewModel;

public final class ActionClickListener implements View.OnClickListener {
    public final AbsShareActivity activity;

    public ActionClickListener(AbsShareActivity absShareActivity) {
        this.activity = absShareActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AbsShareActivity activity = this.activity;
        activity.hideInputMethod();
        activity.getViewModel().dispatch(ShareViewModel.ViewAction.ChooseVideoAction.INSTANCE);
    }
}
