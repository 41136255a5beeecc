/*
 * Runs deferred work picked by caseIndex, using two stored objects whose roles swap between cases.
 * For index 0, target is a ViewPager2 and argument the owning ShareBaseDialog. For every other
 * index, target is an AnimationDispatcher and argument the AnimationController whose groups are
 * removed.
 */
package com.vivo.space.component.share.component.ui;

import androidx.viewpager2.widget.ViewPager2;

import lighteffect.animation.AnimationController;
import lighteffect.animation.AnimationDispatcher;

/**
 * runnable
 *
 * @note
 * 按caseIndex分发延迟执行的任务
 */
public final class DialogDeferredTask implements Runnable {
    public final int caseIndex;
    public final Object target;
    /**
     * Kept apart from target because both deferred actions need two objects.
     */
    public final Object argument;

    public DialogDeferredTask(int caseIndex, Object target, Object argument) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                ShareBaseDialog.adjustPagerHeight((ViewPager2) target, (ShareBaseDialog) argument);
                return;
            default:
                AnimationController controller = (AnimationController) this.argument;
                AnimationDispatcher.removeGroupsByController((AnimationDispatcher) this.target, controller);
                return;
        }
    }
}
