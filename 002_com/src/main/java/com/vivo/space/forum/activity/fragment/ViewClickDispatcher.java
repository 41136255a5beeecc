/*
 * Click listener shared by three screens through kind. Kind 0 requests a follow from the video
 * detail screen, kind 1 forwards the clicked view to the floating window, and any other kind
 * handles play in the video controller.
 */
package com.vivo.space.forum.activity.fragment;

import android.view.View;

import com.vivo.space.ui.floatingwindow.ActivityFloatingWindow;

import forum.video.confirm.ForumVideoController;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                VideoDetailFragment.requestFollow((VideoDetailFragment) target);
                return;
            case 1:
                ActivityFloatingWindow.onViewClick((ActivityFloatingWindow) target, view);
                return;
            default:
                ForumVideoController.handlePlayClick((ForumVideoController) target);
                return;
        }
    }
}
