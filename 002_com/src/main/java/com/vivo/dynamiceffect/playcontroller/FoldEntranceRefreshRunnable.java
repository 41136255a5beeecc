/*
 * Defers work to a later run, choosing the task by an integer type. Type 0 passes the target, as a
 * PlayController, to its pending-task step. Any other type treats the target as a
 * LiveFoldOfficialController and swaps its entrance covers. It copies the hidden cover's image
 * into the visible cover, then shows the visible cover fully and hides the hidden one.
 */
package com.vivo.dynamiceffect.playcontroller;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.live.controller.LiveFoldOfficialController;
import com.vivo.space.live.view.LiveFoldOfficialEntranceView;

// Shared runnable: type selects which task runs on target.
public final class FoldEntranceRefreshRunnable implements Runnable {
    /**
     * Fixed at construction; it decides both the task and how target is cast.
     */
    public final int type;
    /**
     * Its runtime class must match the type, or the cast in run throws ClassCastException.
     */
    public final Object target;

    public FoldEntranceRefreshRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ImageView mHiddenCoverView;
        Drawable drawable;
        RadiusImageView mCoverView;
        int i = this.type;

        switch (i) {
            case 0:
                PlayController.runPendingTask((PlayController) this.target);
                return;
            // Every type except 0 falls through to here.
            default:
                // The entrance view is fetched again before each step and null-checked, so a
                // missing view or cover only skips that step.
                LiveFoldOfficialController liveFoldOfficialController = (LiveFoldOfficialController) this.target;
                LiveFoldOfficialEntranceView entranceView = LiveFoldOfficialController.getEntranceView(liveFoldOfficialController);
                if (entranceView != null && (mCoverView = entranceView.getCoverView()) != null) {
                    LiveFoldOfficialEntranceView entranceView2 = LiveFoldOfficialController.getEntranceView(liveFoldOfficialController);
                    // If the hidden cover is absent, drawable stays null and the visible cover's
                    // image is cleared.
                    if (entranceView2 == null || (mHiddenCoverView = entranceView2.getHiddenCoverView()) == null) {
                        drawable = null;
                    } else {
                        drawable = mHiddenCoverView.getDrawable();
                    }
                    mCoverView.setImageDrawable(drawable);
                }
                // After the image is copied, alpha 1 on the visible cover and 0 on the hidden one
                // leave only the visible cover showing.
                LiveFoldOfficialEntranceView entranceView3 = LiveFoldOfficialController.getEntranceView(liveFoldOfficialController);
                if (!(entranceView3 == null || (mCoverView = entranceView3.getCoverView()) == null)) {
                    mCoverView.setAlpha(1.0f);
                }
                LiveFoldOfficialEntranceView entranceView4 = LiveFoldOfficialController.getEntranceView(liveFoldOfficialController);
                if (!(entranceView4 == null || (mHiddenCoverView = entranceView4.getHiddenCoverView()) == null)) {
                    mHiddenCoverView.setAlpha(0.0f);
                }
                return;
        }
    }
}
