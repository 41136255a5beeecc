/*
 * Click listener that sends the singleton Click action to the activity's ShareViewModel on each
 * click. The clicked view is ignored.
 */
package com.vivo.space.forum.share.activity;

import android.view.View;

import com.vivo.space.forum.share.viewmodel.ShareViewModel;

public final class ShareViewModelClickListener implements View.OnClickListener {
    public final AbsShareActivity activity;

    public ShareViewModelClickListener(AbsShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View p1) {
        activity.getViewModel().sendAction(ShareViewModel.Action.Click.INSTANCE);
    }
}
