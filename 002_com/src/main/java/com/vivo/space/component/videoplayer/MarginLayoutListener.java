/*
 * Sets a view's left margin once, on the first layout change of the view it was attached to. The
 * margin is baseMargin, plus notchHeight when c_2.O0 returns true for the controller's activity
 * and the changed view. The listener then removes itself from anchorView, which is the view both
 * attach methods in AbstractVideoPlayerController register it on.
 */
package com.vivo.space.component.videoplayer;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.space.component.R;

/**
 * 播放器控制器view的布局监听，调整左边距
 *
 * @module component.videoplayer
 */
class MarginLayoutListener implements View.OnLayoutChangeListener {
    final View anchorView;
    final int baseMargin;
    final View targetView;
    final AbstractVideoPlayerController controller;

    MarginLayoutListener(AbstractVideoPlayerController controller, View targetView, int baseMargin,
        View anchorView) {
        this.controller = controller;
        this.targetView = targetView;
        this.baseMargin = baseMargin;
        this.anchorView = anchorView;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
        int oldTop, int oldRight, int oldBottom) {
        int notchHeight = com.alibaba.android.arouter.d.c_2.Q(controller.context);
        if (notchHeight == 0) {
            notchHeight = controller.getResources().getDimensionPixelOffset(R.dimen.dp25);
        }
        // The cast requires targetView's layout params to be RelativeLayout params, and the next
        // check requires the controller's context to be an Activity.
        RelativeLayout.LayoutParams layoutParams =
            (RelativeLayout.LayoutParams) targetView.getLayoutParams();
        if (com.alibaba.android.arouter.d.c_2.O0((Activity) controller.context, v)) {
            layoutParams.leftMargin = baseMargin + notchHeight;
        } else {
            layoutParams.leftMargin = baseMargin;
        }
        targetView.setLayoutParams(layoutParams);
        anchorView.removeOnLayoutChangeListener(this);
    }
}
