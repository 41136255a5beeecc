/*
 * Passes a click to the text share fragment's onChildFragmentAttached hook along with the child
 * fragment captured at construction.
 */
package com.vivo.space.forum.share.fragment;

import android.view.View;

import com.vivo.space.component.BaseFragment;

public final class ShareTextBaseFragmentClickListener implements View.OnClickListener {

    public final ShareTextFragment fragment;

    /**
     * Fixed at construction, so the same child is passed on every click.
     */
    public final BaseFragment baseFragment;

    public ShareTextBaseFragmentClickListener(final ShareTextFragment fragment, final BaseFragment baseFragment) {
        this.fragment = fragment;
        this.baseFragment = baseFragment;
    }

    @Override
    public final void onClick(View view) {
        ShareTextFragment.onChildFragmentAttached(fragment, baseFragment);
    }
}
