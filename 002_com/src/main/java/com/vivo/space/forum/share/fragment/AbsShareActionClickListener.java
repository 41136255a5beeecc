/*
 * Hides the share fragment's input on any click on the view it is attached to; the clicked view
 * itself is not read.
 */
package com.vivo.space.forum.share.fragment;

import android.view.View;

public final class AbsShareActionClickListener implements View.OnClickListener {

    public final AbsShareFragment fragment;

    public AbsShareActionClickListener(final AbsShareFragment absShareFragment) {
        this.fragment = absShareFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.hideInput();
    }
}
