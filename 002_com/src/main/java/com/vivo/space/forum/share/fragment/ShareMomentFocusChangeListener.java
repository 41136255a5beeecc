package com.vivo.space.forum.share.fragment;

import android.view.View;

public final class ShareMomentFocusChangeListener implements View.OnFocusChangeListener {

    public final ShareMomentFragment fragment;

    public ShareMomentFocusChangeListener(final ShareMomentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // The new focus state passes straight through, and the view argument is not used: the
        // content editor's focus turns the input bar's face, contact and image entries back on.
        fragment.setInputLoadingOff(z);
    }
}
