/*
 * Runs one of four unrelated follow-up actions when posted, picking it by caseIndex and casting
 * the stored target to the type that action expects. Index 0 reloads a share dialog's items, and 1
 * and 2 pass the target to static helpers. Every other index, negatives included, goes to the
 * default branch, and a target of the wrong type throws ClassCastException when run.
 */
package com.vivo.space.component.share.component.ui;

import com.vivo.space.forum.share.activity.ShareMomentAndTextActivity;
import com.vivo.space.live.utils.VideoGiftPresenter;
import com.vivo.space.live.view.LivePageCoverageCustomView;

/**
 * runnable
 *
 * @note
 * 按caseIndex分发执行对应的操作
 */
public final class ActionRunnable implements Runnable {
    /**
     * Set once at construction; it fixes both the action and the type that target must have.
     */
    public final int caseIndex;
    public final Object target;

    public ActionRunnable(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void run() {
        Object object = target;
        switch (this.caseIndex) {
            case 0:
                int i = ShareBaseDialog.DEFAULT_FLAG;
                ((ShareBaseDialog) object).reloadShareItems();
                return;
            case 1:
                ShareMomentAndTextActivity.relayoutBinding((ShareMomentAndTextActivity) object);
                return;
            case 2:
                VideoGiftPresenter.releaseGiftView((VideoGiftPresenter) object);
                return;
            // Any index above 2 or below 0 lands here, so the target must then be a
            // LivePageCoverageCustomView.
            default:
                LivePageCoverageCustomView.refreshFoldOfficial2((LivePageCoverageCustomView) object);
        }
    }
}
