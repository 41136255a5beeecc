/*
 * Shows the given view while the fold state is entered and hides it with GONE when the fold state
 * is left, so the view takes no layout space then.
 */
package com.vivo.space.live.view;

import android.view.View;

import com.vivo.space.live.controller.FoldStateListener;

public final class ViewVisibilityListener implements FoldStateListener {
    final View view;

    ViewVisibilityListener(View view) {
        this.view = view;
    }

    @Override
    public final void onFoldEntered() {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onFoldExited() {
        view.setVisibility(View.GONE);
    }
}
