/*
 * Focus listener that passes every focus change of its view to
 * ShareVideoFragment.enableInputTools: true when focus is gained, false when it is lost.
 */
package com.vivo.space.forum.share.fragment;

import android.view.View;

public final class ShareVideoFocusListener2 implements View.OnFocusChangeListener {
    public final ShareVideoFragment videoFragment;

    public ShareVideoFocusListener2(ShareVideoFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ShareVideoFragment.enableInputTools(this.videoFragment, hasFocus);
    }
}
