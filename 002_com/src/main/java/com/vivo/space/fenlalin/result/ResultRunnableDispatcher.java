/*
 * Runnable that picks one of three static actions by kind and casts its KeyEvent.Callback target
 * to the activity or view that action expects.
 */
package com.vivo.space.fenlalin.result;

import android.view.KeyEvent;

import com.vivo.space.component.widget.searchheader.RecommendSearchHeaderView;
import com.vivo.space.service.activity.ServiceCenterPageActivity;

/**
 * Runnable shared by several screens; {@link #kind} selects the action run on {@link #target}.
 */
public final class ResultRunnableDispatcher implements Runnable {

    public final int kind;

    public final KeyEvent.Callback target;

    /**
     * The callback comes first and kind second, the reverse of ResultTaskDispatcher's constructor.
     */
    public ResultRunnableDispatcher(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final void run() {
        int i = this.kind;
        KeyEvent.Callback callback = this.target;
        switch (i) {
            case 0:
                FenlaLinDynamicConfigResultActivity.refreshTitleAlpha((FenlaLinDynamicConfigResultActivity) callback);
                return;
            case 1:
                ServiceCenterPageActivity.reportExposure((ServiceCenterPageActivity) callback);
                return;
            // Every kind other than 0 and 1 falls through to this branch. The target must then be
            // a RecommendSearchHeaderView, or the cast throws.
            default:
                RecommendSearchHeaderView.hideSearchInputCover((RecommendSearchHeaderView) callback);
                return;
        }
    }
}
