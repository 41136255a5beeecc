package com.vivo.space.ui.manage.customservice;

import com.vivo.ic.VLog;
import com.vivo.space.utils.TaskRunner;

/**
 * The preload path of the screen (a push launch, or a preload count left set): the manager's
 * preload count of records shows first, then the launching intent runs with shouldTransfer set,
 * and the count is used up.
 */
final class PreloadRunnable implements Runnable {
    private final CustomServiceActivity activity;

    PreloadRunnable(CustomServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.destroyed || activity.recordController == null) {
            return;
        }
        int count = CtsMessageManager.getInstance().getPreloadCount();
        VLog.d("CustomServiceActivity", "preload records " + count);
        activity.recordController.loadFirstPage(Math.max(count, RecordController.PAGE_SIZE));
        activity.lastPreloadTime = System.currentTimeMillis();
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                if (activity.destroyed) {
                    return;
                }
                CtsMessageManager.getInstance().setPreloadCount(0);
                CustomServiceActivity.reloadIntent(activity, activity.getIntent());
            }
        });
    }
}
