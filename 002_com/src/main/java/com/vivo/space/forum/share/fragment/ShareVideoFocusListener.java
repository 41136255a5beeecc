/*
 * Passes each focus change of the watched view to the video share fragment's disableInputTools
 * with the new focus state; the view is not used.
 */
package com.vivo.space.forum.share.fragment;

import android.view.View;

public final class ShareVideoFocusListener implements View.OnFocusChangeListener {

    public final ShareVideoFragment fragment;

    public ShareVideoFocusListener(ShareVideoFragment shareVideoFragment) {
        this.fragment = shareVideoFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        ShareVideoFragment.disableInputTools(this.fragment, z);
    }
}
