/*
 * Wraps one of four deferred actions as a Runnable, with the kind fixed at construction choosing
 * which type obj is cast to and which single call it gets. Each branch returns right after its
 * call, so a run never does more than one action.
 */
package com.vivo.space.forum.activity.fragment;

import com.vivo.space.forum.databinding.SpaceForumCommentListFragmentLayoutBinding;
import com.vivo.space.lib.videoplayer.VideoPlayer;
import com.vivo.space.widget.pag.PagLayout;

import monitor.TimeMonitorManager;


public final class BindingRunnable implements Runnable {
    public final int kind;
    public final Object obj;

    public BindingRunnable(Object obj, int i) {
        this.kind = i;
        this.obj = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((SpaceForumCommentListFragmentLayoutBinding) this.obj).inputView.resetSoftInputMode();
                return;
            case 1:
                ((VideoPlayer) this.obj).release();
                return;
            case 2:
                TimeMonitorManager.beat((TimeMonitorManager) this.obj);
                return;
            // Any kind other than 0, 1 or 2 assumes obj is a PagLayout.
            default:
                PagLayout.hideExitButton((PagLayout) this.obj);
                return;
        }
    }
}
