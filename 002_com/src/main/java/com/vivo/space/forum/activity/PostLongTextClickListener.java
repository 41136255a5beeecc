/*
 * Click listener that asks the long-text activity's web fragment to reload. It does so only when
 * that fragment implements the load-state listener interface; otherwise, including when the
 * fragment is null, the click does nothing.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.component.BaseFragment;
import com.vivo.space.forum.utils.LoadStateListener;

public final class PostLongTextClickListener implements View.OnClickListener {
    public final PostLongTextActivity activity;

    public PostLongTextClickListener(PostLongTextActivity postLongTextActivity) {
        this.activity = postLongTextActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseFragment baseFragment = this.activity.mWebFragment;
        if (baseFragment instanceof LoadStateListener) {
            ((LoadStateListener) baseFragment).onReload();
        }
    }
}
