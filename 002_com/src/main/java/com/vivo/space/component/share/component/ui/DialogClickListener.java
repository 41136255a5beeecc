/*
 * Handles a click in one of two ways chosen by caseIndex. Index 0 closes a ShareBaseDialog. Every
 * other index treats target as a list and notifies its first element if that element is a
 * FollowFragment.RefreshRequestListener, so the type of target changes with the index.
 */
package com.vivo.space.component.share.component.ui;

import android.view.View;

import com.vivo.space.forum.activity.fragment.FollowFragment;
import com.vivo.space.forum.widget.ForumLinearRecommendViewHolder;

import java.util.ArrayList;

/**
 * 弹框的点击事件处理类
 * 仅对{@link ShareBaseDialog},{@link ForumLinearRecommendViewHolder}做点击事件处理
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int caseIndex;
    /**
     * A ShareBaseDialog for index 0; otherwise an ArrayList whose first element may be a refresh
     * listener.
     */
    public final Object target;

    public DialogClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.caseIndex) {
            case 0:
                int i = ShareBaseDialog.DEFAULT_FLAG;
                ShareBaseDialog dialog = (ShareBaseDialog) this.target;
                // The close hook runs first and cancel() second; UserBeanClickListener index 0
                // uses the same pair in the same order.
                dialog.onReadyToClose();
                dialog.cancel();
                return;
            default:
                int j = ForumLinearRecommendViewHolder.DEFAULT_INT;
                final ArrayList refreshRequestListeners = (ArrayList) target;
                // Only element 0 is checked. A null list, an empty list, or a first element of any
                // other type makes the click a no-op, and later elements are never notified.
                if (refreshRequestListeners != null && !refreshRequestListeners.isEmpty()
                        && refreshRequestListeners.get(0) instanceof FollowFragment.RefreshRequestListener) {
                    ((FollowFragment.RefreshRequestListener) refreshRequestListeners.get(0)).onRefreshRequested();
                }
        }
    }
}
