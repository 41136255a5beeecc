/*
 * Reacts only to the end of an animation, by scheduling the official controller's
 * resetOfficialAnimation on the entrance view 4620 ms later. Start, cancel and repeat are no-ops.
 */
package com.vivo.space.live.controller;

import android.animation.Animator;
import android.view.View;

// 单独创建一个 Listener 类来处理动画结束事件
public final class FoldAnimListener implements Animator.AnimatorListener {
    final LivePortraitOfficialController officialController;

    FoldAnimListener(LivePortraitOfficialController officialController) {
        this.officialController = officialController;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    /**
     * An Animator also calls onAnimationEnd after onAnimationCancel, so a cancelled animation
     * still schedules the reset.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        // 动画结束后延迟 4620 毫秒执行刷新
        LivePortraitOfficialController controller = officialController;
        View v = controller.getEntranceView();
        // With no entrance view, nothing is scheduled. Otherwise the posted method reference holds
        // the controller until it runs on the view's UI thread.
        if (v != null) {
            // The entrance then collapses, as the fold controller's does after the same delay.
            v.postDelayed(controller::resetOfficialAnimation, 4620L);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
