package com.vivo.space.forum.share.fragment;

import android.view.View;

public final class ShareMomentFocusListener implements View.OnFocusChangeListener {

    public final ShareMomentFragment fragment;

    public ShareMomentFocusListener(final ShareMomentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // The focus flag passes through unchanged: while the title has focus the face, contact and
        // image entries of the input bar are off.
        fragment.setInputLoading(z);
    }
}
