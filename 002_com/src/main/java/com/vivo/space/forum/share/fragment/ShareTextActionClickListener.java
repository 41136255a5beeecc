/*
 * Hides the text share fragment's input whenever the attached view is clicked; the view argument
 * is not read.
 */
package com.vivo.space.forum.share.fragment;

import android.view.View;

public final class ShareTextActionClickListener implements View.OnClickListener {

    public final ShareTextFragment fragment;

    public ShareTextActionClickListener(ShareTextFragment shareTextFragment) {
        this.fragment = shareTextFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.hideInput();
    }
}
